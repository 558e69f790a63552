/*
 * Abstract base for PublicTransportSegmentModel and StationarySegmentModel, letting both be
 * handled as one segment type; it holds no state.
 */
package io.dortatia.apt.core.departures.details.ui;

public abstract class SegmentModel {

    public SegmentModel() {
    }
}
