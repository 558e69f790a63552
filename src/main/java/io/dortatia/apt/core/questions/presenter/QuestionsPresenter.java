/*
 * Callbacks a view invokes when one of four FAQ entries is tapped.
 */
package io.dortatia.apt.core.questions.presenter;

public interface QuestionsPresenter {

    void faqDataClicked();

    void faqFeaturesClicked();

    void faqPrivacyClicked();

    void faqSupportClicked();
}
