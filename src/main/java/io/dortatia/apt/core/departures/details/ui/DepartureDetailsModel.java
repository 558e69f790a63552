/*
 * Carries the data for one departure's details screen in final fields set once by the constructor.
 * The lists are stored as passed, not copied, so a caller that later changes them changes this
 * model too. The fields are package-visible, and DepartureDetailsFragment in the same package
 * reads segments, overViewSegments and providerModel directly, without the getters.
 */
package io.dortatia.apt.core.departures.details.ui;

import java.util.List;

public class DepartureDetailsModel {
    /**
     * Order matters: the fragment adds one view per entry in this order and maps chip positions
     * onto it.
     */
    final List<SegmentModel> segments;
    final List<OverViewSegmentModel> overViewSegments;
    final DepartureProviderModel providerModel;
    final DepartureMapModel mapModel;
    final long initialWaitingTime;
    final boolean favourited;
    final boolean androidApplicationAvailable;

    /**
     * No argument is checked, so a null list is accepted here and fails only when the fragment
     * iterates it.
     */
    public DepartureDetailsModel(final List<SegmentModel> segments,
                                 final List<OverViewSegmentModel> overViewSegments,
                                 final DepartureProviderModel providerModel,
                                 final DepartureMapModel departureMapModel,
                                 final long initialWaitingTime,
                                 final boolean favourited,
                                 final boolean androidApplicationAvailable) {
        this.segments = segments;
        this.overViewSegments = overViewSegments;
        this.providerModel = providerModel;
        this.mapModel = departureMapModel;
        this.initialWaitingTime = initialWaitingTime;
        this.favourited = favourited;
        this.androidApplicationAvailable = androidApplicationAvailable;
    }

    public List<SegmentModel> getSegments() {
        return segments;
    }

    public List<OverViewSegmentModel> getOverViewSegments() {
        return overViewSegments;
    }

    public DepartureProviderModel getProviderModel() {
        return providerModel;
    }

    public DepartureMapModel getMapModel() {
        return mapModel;
    }

    public long getInitialWaitingTime() {
        return initialWaitingTime;
    }

    public boolean isFavourited() {
        return favourited;
    }

    public boolean isAndroidApplicationAvailable() {
        return androidApplicationAvailable;
    }
}
