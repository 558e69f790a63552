/*
 * Immutable value holding the text of one alert, read back through getDescription.
 */
package io.dortatia.apt.core.departures.details.models;

public class AlertModel {
    private final String description;

    public AlertModel(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
