/*
 * View contract through which CrowdSourcingPresenter shows and hides the prompt and picks a
 * dialog.
 */
package io.dortatia.apt.core.crowdsourcing;

public interface CrowdSourcingView {

    void hidePrompt();

    void displayParticipatePrompt();

    void displayDialogWithMaybeLater();

    void displayDialogWithDismiss();
}
