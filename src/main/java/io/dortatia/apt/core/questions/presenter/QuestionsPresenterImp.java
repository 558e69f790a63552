/*
 * Turns each FAQ tap into a web page. Each handler asks UrlBuilderHelper for a text URL under a
 * fixed endpoint key, then tells the QuestionsView to open a web view titled with the matching
 * string resource. Both collaborators come in through the constructor and are never replaced.
 */
package io.dortatia.apt.core.questions.presenter;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.questions.view.QuestionsView;

public class QuestionsPresenterImp implements QuestionsPresenter {

    private final QuestionsView questionsView;
    private final UrlBuilderHelper urlBuilderHelper;

    public QuestionsPresenterImp(QuestionsView questionsView, UrlBuilderHelper urlBuilderHelper) {

        this.questionsView = questionsView;
        this.urlBuilderHelper = urlBuilderHelper;
    }

    public void faqFeaturesClicked() {

        // The endpoint key and the title resource are paired per entry; mixing them up would show
        // one FAQ under another entry's title.
        String url = urlBuilderHelper.buildTextUrlForEndpoint("faq_features");
        questionsView.openWebViewActivity(R.string.faq_features, url);
    }

    public void faqSupportClicked() {

        String url = urlBuilderHelper.buildTextUrlForEndpoint("faq_support");
        questionsView.openWebViewActivity(R.string.faq_support, url);
    }

    public void faqDataClicked() {

        String url = urlBuilderHelper.buildTextUrlForEndpoint("faq_data");
        questionsView.openWebViewActivity(R.string.faq_data, url);
    }

    public void faqPrivacyClicked() {

        String url = urlBuilderHelper.buildTextUrlForEndpoint("faq_privacy");
        questionsView.openWebViewActivity(R.string.faq_privacy, url);
    }
}
