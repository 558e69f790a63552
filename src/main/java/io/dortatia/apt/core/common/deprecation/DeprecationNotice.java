package io.dortatia.apt.core.common.deprecation;

/**
 * Text of the deprecation dialog. A null link, or one with neither a deep link nor a package
 * name, lets the user continue.
 */
public class DeprecationNotice {

    private String title;
    private String description;
    private Link link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Link getLink() {
        return link;
    }
}
