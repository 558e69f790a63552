package io.dortatia.apt.core.common.crowdsourcing;

/**
 * A probable activity, e.g. "in_vehicle" or "walking", with its confidence from 0 to 100.
 */
public class AllyDetectedActivity {

    private String activity;
    private int confidence;

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }
}
