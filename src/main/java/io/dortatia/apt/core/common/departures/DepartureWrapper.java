/*
 * Carries one departure response: the departures, any ApiErrors, feature names and provider
 * attributes keyed by string.
 */
package io.dortatia.apt.core.common.departures;

import io.dortatia.apt.core.common.error.ApiError;
import io.dortatia.apt.core.common.routes.ProviderAttribute;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DepartureWrapper {

    private List<Departure> departures;
    private List<ApiError> errors;
    /**
     * features and providerAttributes start empty, while departures and errors start null;
     * setFeatures can still put null back.
     */
    private Set<String> features = new HashSet<>(0);
    private HashMap<String, ProviderAttribute> providerAttributes = new HashMap<>();

    public List<Departure> getDepartures() {
        return departures;
    }

    public List<ApiError> getErrors() {
        return errors;
    }

    /**
     * A null or empty errors list counts as success: an empty list gives true, and a list with one
     * ApiError gives false.
     */
    public boolean isSuccess() {
        return errors == null || errors.isEmpty();
    }

    public HashMap<String, ProviderAttribute> getProviderAttributes() {
        return providerAttributes;
    }

    public void setDepartures(List<Departure> departures) {
        this.departures = departures;
    }

    public void setFeatures(Set<String> features) {
        this.features = features;
    }

    public Set<String> getFeatures() {
        return features;
    }
}
