/*
 * Sends each EventSender event to the Facebook app-events logger under its name constant, but only
 * while the injected services configuration reports Facebook as enabled.
 */
package io.dortatia.apt.core.utils.events;

import com.facebook.appevents.AppEventsLogger;

import io.dortatia.apt.core.config.ServicesConfiguration;

import javax.inject.Inject;

public class ProductionEventSender implements EventSender {

    private final AppEventsLogger facebookLogger;
    private final ServicesConfiguration servicesConfiguration;

    @Inject
    public ProductionEventSender(AppEventsLogger facebookLogger, ServicesConfiguration servicesConfiguration) {
        this.facebookLogger = facebookLogger;
        this.servicesConfiguration = servicesConfiguration;
    }

    @Override
    public void searchRoute() {
        logFacebookEvent(SEARCH_ROUTE);
    }

    @Override
    public void openThirdPartyApp() {
        logFacebookEvent(OPEN_THIRD_PARTY_APPS);
    }

    /**
     * The enabled flag is read on every call rather than once in the constructor; when it is false
     * the event is silently dropped.
     */
    private void logFacebookEvent(@Action String eventName) {
        if (servicesConfiguration.isFacebookEnabled()) {
            facebookLogger.logEvent(eventName);
        }
    }
}
