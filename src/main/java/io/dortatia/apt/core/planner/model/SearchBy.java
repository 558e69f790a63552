package io.dortatia.apt.core.planner.model;

/**
 * Whether the search time is a departure or an arrival time. The value is what the routes request
 * sends as "by".
 */
public enum SearchBy {
    DEPARTURE("departure"),
    ARRIVAL("arrival");

    private final String value;

    SearchBy(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
