package io.dortatia.apt.core.common.ticketing;

/**
 * The ticketing application linked to this app, per platform.
 */
public class TicketingResult {

    private Android android;

    public Android getAndroid() {
        return android;
    }

    public static class Android {

        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}
