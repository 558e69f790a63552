/*
 * Alert text of a Segment, read through getters: a header and a description.
 */
package io.dortatia.apt.core.common.routes;

public class Alert {

    private String header;
    private String description;

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }
}
