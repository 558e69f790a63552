package io.dortatia.apt.core.common.featureConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * Features enabled for the device's location. The set is mutable: RemoteFeaturesConfig keeps it
 * and toggles entries in it.
 */
public class FeatureFlags {

    private Set<String> enabledFeatures = new HashSet<>();

    public Set<String> getEnabledFeatures() {
        return enabledFeatures;
    }
}
