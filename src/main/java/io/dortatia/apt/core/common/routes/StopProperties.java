/*
 * Carries a stop's platform label, read through its single getter.
 */
package io.dortatia.apt.core.common.routes;

public class StopProperties {

    private String platform;

    public String getPlatform() {
        return platform;
    }
}
