/*
 * Checks the suggestion history held by the application component. A batch of added suggestions
 * drops the favourite, the current-location entry and a repeated title. The history lists the
 * newest first and keeps at most twenty entries.
 */
package io.dortatia.apt.core.suggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsHistoryManagerTest {

    /**
     * Builds an enabled suggestion whose title and displayed text are both the given name, so that
     * titles() can identify it.
     */
    private static SuggestionModel place(String name) {
        SuggestionModel model = new SuggestionModel();
        model.setTitle(name);
        model.setDisplayableText(name);
        model.setEnabled(true);
        return model;
    }

    private static List<String> titles(List<SuggestionModel> models) {
        List<String> titles = new ArrayList<>();
        for (SuggestionModel model : models) {
            titles.add(model.getTitle());
        }
        return titles;
    }

    @Test
    public void newestFirstWithoutDuplicatesFavouritesOrCurrentLocationAndAtMost20() {
        SuggestionsHistoryManager history = AllryderApplication.getApplication().getApplicationComponent()
                .getSuggestionsHistoryManager();
        SuggestionModel home = place("Home");
        home.setFavorite(true);
        SuggestionModel here = place("Here");
        here.setCurrentLocation(true);
        // Home is a favourite and Here is the current location, so both are expected to be left
        // out. The second A collapses with the first, which leaves A then B.
        history.addSuggestions(Arrays.asList(place("A"), place("B"), home, here, place("A")));
        assertEquals(Arrays.asList("A", "B"), titles(history.getAll()));

        // Nineteen more places make 21 distinct entries: newest first gives P18 … P0, A, B. The
        // cap of 20 drops the oldest entry, B, so A ends up at index 19.
        for (int i = 0; i < 19; i++) {
            history.addSuggestion(place("P" + i));
        }
        List<String> titles = titles(history.getAll());
        assertEquals(20, titles.size());
        assertEquals("P18", titles.get(0));
        assertEquals("A", titles.get(19));
    }
}
