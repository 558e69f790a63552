/*
 * Immutable holder pairing an alert's header and description text with an int that controls its
 * icon's visibility, all fixed in the constructor.
 */
package io.dortatia.apt.core.routes.details.models;

public class AlertModel {

    public final String header;
    public final String description;
    public final int alertIconVisibility;

    public AlertModel(String header, String description, int alertIconVisibility) {
        this.header = header;
        this.description = description;
        this.alertIconVisibility = alertIconVisibility;
    }
}
