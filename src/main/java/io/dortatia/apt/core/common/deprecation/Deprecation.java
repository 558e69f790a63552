package io.dortatia.apt.core.common.deprecation;

/**
 * Answer of the deprecation check. The notice is only read when deprecated is true.
 */
public class Deprecation {

    private boolean deprecated;
    private DeprecationNotice notice;

    public boolean isDeprecated() {
        return deprecated;
    }

    public DeprecationNotice getNotice() {
        return notice;
    }
}
