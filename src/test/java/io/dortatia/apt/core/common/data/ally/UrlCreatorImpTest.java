/*
 * Checks that both overloads of createAutocompleteSuggestionsUrl percent-encode the query and the
 * session, that the location overload inserts an encoded around parameter between them, and that
 * client_id comes last.
 */
package io.dortatia.apt.core.common.data.ally;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UrlCreatorImpTest {

    @Test
    public void typedQueryAndSessionAreEncodedInTheSuggestionsUrls() {
        // The date format is only a constructor argument here; neither suggestions URL contains a
        // date.
        UrlCreatorImp urlCreator = new UrlCreatorImp("app", new SimpleDateFormat("yyyy"));
        // Space becomes %20, & becomes %26, + becomes %2B and é becomes its two UTF-8 bytes; left
        // raw, & would split the query into a new parameter and + could be read as a space.
        assertEquals("/v2/places/autocomplete/suggestions?&q=Caf%C3%A9%20%26%20Bar%2B&session=s%201&client_id=app",
                urlCreator.createAutocompleteSuggestionsUrl("Café & Bar+", "s 1"));
        // Latitude and longitude are joined with a comma, which is encoded as %2C, and # becomes
        // %23 so it is not taken as a fragment.
        assertEquals("/v2/places/autocomplete/suggestions?&q=a%23b&around=52.5%2C13.4&session=s&client_id=app",
                urlCreator.createAutocompleteSuggestionsUrl("a#b", 52.5, 13.4, "s"));
    }
}
