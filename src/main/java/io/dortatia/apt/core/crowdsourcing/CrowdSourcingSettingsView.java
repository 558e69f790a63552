/*
 * View contract that the settings presenter uses to show the switch state.
 */
package io.dortatia.apt.core.crowdsourcing;

public interface CrowdSourcingSettingsView {

    void displayCrowdSourcingOn();

    void displayCrowdSourcingOff();
}
