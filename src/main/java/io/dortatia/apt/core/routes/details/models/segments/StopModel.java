/*
 * Immutable time and name pair for one intermediate stop, both kept as strings.
 */
package io.dortatia.apt.core.routes.details.models.segments;

public class StopModel {

    public final String time;
    public final String name;

    public StopModel(String time, String name) {
        this.time = time;
        this.name = name;
    }
}
