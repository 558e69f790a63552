package io.dortatia.apt.core.questions.view;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.ui.activities.WebViewActivity;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Test
    public void eachQuestionOpensItsPage() {
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class,
                QuestionsActivity.createQuestionsIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Each row holds the label, the text key placed in the URL path and the expected title
        // resource.
        Object[][] entries = {
                {"Features", "faq_features", R.string.faq_features},
                {"Support", "faq_support", R.string.faq_support},
                {"Data", "faq_data", R.string.faq_data},
                {"Privacy", "faq_privacy", R.string.faq_privacy}};
        for (Object[] entry : entries) {
            Host.click(questions, (String) entry[0]);
            // Removing each intent as it is read keeps every row checking the start its own click
            // caused.
            Intent intent = shadowOf(questions).getNextStartedActivity();
            assertEquals(new ComponentName(questions, WebViewActivity.class), intent.getComponent());
            assertEquals("http://127.0.0.1:" + servers.api.port() + "/v2/text/" + entry[1] + "/ally",
                    intent.getStringExtra("url"));
            // getIntExtra falls back to 0, which no resource id equals, so a missing title fails
            // here.
            assertEquals(entry[2], intent.getIntExtra("title", 0));
        }
    }
}
