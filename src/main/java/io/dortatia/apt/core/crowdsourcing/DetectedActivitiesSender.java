/*
 * Adapts AllyApi into an Rx function, so that a chain holding a DetectedActivitiesWrapper can
 * switch to the upload call.
 */
package io.dortatia.apt.core.crowdsourcing;

import io.dortatia.apt.core.common.crowdsourcing.DetectedActivitiesWrapper;
import io.dortatia.apt.core.common.data.ally.AllyApi;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class DetectedActivitiesSender {

    private AllyApi allyApi;

    @Inject
    public DetectedActivitiesSender (AllyApi allyApi){
        this.allyApi = allyApi;
    }

    /**
     * The wrapper goes to AllyApi unchanged, and the returned observable is whatever AllyApi
     * produces, kept as a wildcard type.
     */
    public Func1<DetectedActivitiesWrapper,Observable<?>> sendDetectedActivities(){
        return new Func1<DetectedActivitiesWrapper, Observable<?>>() {
            @Override
            public Observable<?> call(DetectedActivitiesWrapper detectedActivitiesWrapper) {
                return allyApi.sendDetectedActivities(detectedActivitiesWrapper);
            }
        };
    }
}
