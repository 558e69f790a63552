/*
 * Holds one date-time pattern, with a quoted literal T separating date and time.
 */
package io.dortatia.apt.core.common.data.gson;

public class Constants {
    public static final String ISO_8601_DATETIME = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
}
