package io.dortatia.apt.core.common.geocode;

import java.util.ArrayList;
import java.util.List;

/**
 * A geocoding web service answer. Only the first result is used.
 */
public class ResultObject {

    private List<Result> results = new ArrayList<>();

    public List<Result> getResults() {
        return results;
    }
}
