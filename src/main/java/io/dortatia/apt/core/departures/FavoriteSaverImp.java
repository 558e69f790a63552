/*
 * Keeps favorited departure ids as one string array under a single persister key. Each call
 * reloads that array into a fresh mutable list, and favorite and unFavorite write the whole
 * changed list back, so the object holds no list between calls.
 */
package io.dortatia.apt.core.departures;

import io.dortatia.apt.core.persistence.Persister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FavoriteSaverImp implements FavoriteSaver {
    private static final String FAVORITED_DEPARTURES = "favorited_departures";
    private final Persister persister;

    @Inject
    public FavoriteSaverImp(Persister persister) {
        this.persister = persister;
    }

    @Override
    public boolean isFavored(String departureId) {
        List<String> ids = getIds();
        return ids.contains(departureId);
    }

    @Override
    public void favorite(String departureId) {
        List<String> ids = getIds();
        // Nothing checks for duplicates, so favoriting an id twice stores it twice, and one
        // unFavorite then removes only the first copy, which leaves isFavored true.
        ids.add(departureId);
        persister.saveObject(FAVORITED_DEPARTURES, ids);
    }

    @Override
    public void unFavorite(String departureId) {
        List<String> ids = getIds();
        ids.remove(departureId);
        persister.saveObject(FAVORITED_DEPARTURES, ids);
    }

    private List<String> getIds() {
        List<String> idsList;
        String[] ids = persister.getObject(FAVORITED_DEPARTURES, String[].class);
        // A null result, as when nothing has been saved yet, is treated as an empty list.
        if (ids == null) {
            idsList = new ArrayList<>();
        } else {
            // The ids are copied into an ArrayList because the list from Arrays.asList has a fixed
            // size and would throw on add or remove.
            idsList = new ArrayList<>(ids.length);
            idsList.addAll(Arrays.asList(ids));
        }
        return idsList;
    }
}
