/*
 * Contract for checking and switching named features on or off by string name.
 */
package io.dortatia.apt.core.config;

public interface FeatureConfig {
    boolean isFeatureEnabled(String featureName);
    void setFeatureEnabled(String featureName, boolean enabled);
}
