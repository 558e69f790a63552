package io.dortatia.apt.core.common.routes;

/**
 * The region a routes response belongs to. Support "beta" marks a region still in beta.
 */
public class Region {

    private String support;

    public String getSupport() {
        return support;
    }
}
