package io.dortatia.apt.core.common.error;

/**
 * An error entry of a response, identified by its code (e.g. "DEP100").
 */
public class ApiError {

    private String code;

    public String getCode() {
        return code;
    }
}
