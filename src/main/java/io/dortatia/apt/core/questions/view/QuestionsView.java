/*
 * Lets a presenter open a titled web page through the screen.
 */
package io.dortatia.apt.core.questions.view;

public interface QuestionsView {

    void openWebViewActivity(int titleResourceId, String url);
}
