/*
 * Implements EventSender with methods that do nothing, so no event is ever logged.
 */
package io.dortatia.apt.core.utils.events;

public class DebugEventSender implements EventSender {

    @Override
    public void searchRoute() {
        // no-op
    }

    @Override
    public void openThirdPartyApp() {
        // no-op
    }

}
