package io.dortatia.apt.core.suggestions.model;

/**
 * Which planner field a suggestion is for: the start (from) or the end (to) field.
 */
public enum SuggestionSelection {
    START_SELECTED,
    END_SELECTED
}
