package io.dortatia.apt.core.departures.details.ui;

/**
 * An intermediate stop of a public transport segment, with its formatted time.
 */
public class StopModel {

    final String time;
    final String name;

    public StopModel(String time, String name) {
        this.time = time;
        this.name = name;
    }
}
