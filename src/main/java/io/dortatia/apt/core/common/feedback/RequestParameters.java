package io.dortatia.apt.core.common.feedback;

import java.util.Date;

/**
 * The search a route feedback refers to. from and to are "lat, lng" strings; by is "departure"
 * or "arrival".
 */
public class RequestParameters {

    private String from;
    private String to;
    private Date at;
    private String by;

    public RequestParameters(String from, String to, Date at, String by) {
        this.from = from;
        this.to = to;
        this.at = at;
        this.by = by;
    }
}
