/*
 * Defines a flat set of public string constants, named by suffix as categories, actions and
 * labels, so other code can refer to event text by name instead of repeating literals. Every value
 * is a lowercase, underscore-separated literal. The class holds no mutable state and no methods,
 * so no call order applies. Several constants share one value, and some values differ from their
 * constant names, so anything that compares or groups by value sees only the literal text.
 */
package io.dortatia.apt.core.base.analytics;

/**
 * Each field is static final and set from a string literal, which makes it a constant expression
 * in Java. Its text is copied into every class that reads it, so changing a value here reaches
 * those classes only when they are rebuilt as well.
 */
public class AnalyticsConstants {

    /**
     * The _CATEGORY, _ACTION and _LABEL suffixes are the only grouping. Nothing in the class ties
     * an action or label to a category, and the blank lines between blocks carry no meaning in
     * code.
     */
    public static final String PLANNER_SEARCH_CATEGORY = "planner";

    public static final String ORIGIN_SELECT_ACTION = "origin_select";
    public static final String DESTINATION_SELECT_ACTION = "destination_select";
    public static final String TERMS_OF_USE_LABEL = "terms_of_use";
    public static final String PRIVACY_POLICY_LABEL = "privacy_policy";
    public static final String DEVICE_SETTINGS_CATEGORY = "device_settings";
    public static final String INITIAL_LOCATION_PERMISSION_ACTION = "initial_location_permission";
    public static final String WITH_EMAIL_LABEL = "with_email";
    public static final String WITHOUT_EMAIL_LABEL = "without_email";
    public static final String DIALOG_DISMISSED_ACTION = "dialog_dismissed";
    public static final String SELECT_DEPARTURE_POSITION_ACTION = "select_departure_position";
    public static final String APPLICATION_ACTION = "application";
    /**
     * These bare "on" and "off" values carry no prefix. Unlike the prefixed on/off pairs further
     * down, they give no hint of which setting they refer to.
     */
    public static final String ON_LABEL = "on";
    public static final String OFF_LABEL = "off";

    public static final String FEEDBACK_CATEGORY = "feedback";

    public static final String PROMPT_LABEL = "prompt";
    public static final String NOW_LABEL = "now";
    public static final String NOT_NOW_LABEL = "not_now";

    public static final String FIRST_INTERACTION_PLANNER_ACTION = "first_interaction_planner";
    public static final String ALERTS_LABEL = "alerts";
    public static final String SOURCES_LABEL = "sources";

    public static final String RATE_APP_ACTION = "rate_app";
    public static final String DONE_LABEL = "done";
    public static final String NOT_TODAY_LABEL = "not_today";
    public static final String MAYBE_LATER_ACTION = "maybe_later";

    /**
     * The "ga_" prefix keeps this pair distinct from ON_LABEL and OFF_LABEL and from the
     * crowdsourcing pair below. For example, "ga_on", "on" and "crowdsourcing_on" are three
     * different strings.
     */
    public static final String GOOGLE_ANALYTICS_ON_LABEL = "ga_on";
    public static final String GOOGLE_ANALYTICS_OFF_LABEL = "ga_off";

    public static final String CROWDSOURCING_CATEGORY = "crowdsourcing";
    public static final String CROWDSOURCING_ON_LABEL = "crowdsourcing_on";
    public static final String CROWDSOURCING_OFF_LABEL = "crowdsourcing_off";

    public static final String PERFORMANCE_CATEGORY = "performance";
    public static final String STARTUP_TIME_LABEL = "startup_time";

    public static final String DEPARTURES_CATEGORY = "departures";
    /**
     * Same text as DEPARTURES_CATEGORY. Identical literals are equal under equals and, being
     * interned, even under ==, so the value alone cannot show which of the two constants was used.
     */
    public static final String DEPARTURES_ACTION = "departures";
    public static final String MENU_CATEGORY = "menu";
    public static final String HOME_LABEL = "home";
    public static final String WORK_LABEL = "work";
    public static final String MY_LOCATION_TAP_ACTION = "my_location_tap";
    public static final String GO_BUTTON_PLANNER_ACTION = "go_button_planner";
    public static final String FAVORITES_HOME_INTERACTION_ACTION = "favorites_home_interaction";
    public static final String FAVORITES_WORK_INTERACTION_ACTION = "favorites_work_interaction";
    public static final String MODIFY_ADDRESS_LABEL = "modify_address";
    public static final String CLEAR_ADDRESS_LABEL = "clear_address";
    public static final String SET_ADDRESS_LABEL = "set_address";

    public static final String MAP_DETAILS_ACTION = "map_details";
    public static final String CLOSE_ACTION = "close";
    public static final String OPEN_ACTION = "open";
    public static final String OPEN_BY_PROVIDER_ACTION = "open_by_provider";
    public static final String SELECT_PROVIDER_SELECTED_ACTION = "select_provider_selected";
    public static final String OPEN_PARTNER_APP_ACTION = "open_partner_app";
    public static final String OPEN_PARTNER_APP_DEPARTURE_ACTION = "open_partner_app_departure";

    public static final String NETWORKING_CATEGORY = "networking";
    public static final String RESPONSE_TIME_ACTION = "response_time";
    public static final String RESPONSE_SIZE_ACTION = "response_size";
    public static final String RESPONSE_CODE_ACTION = "response_code";
    /**
     * Shares the value "response_time" with RESPONSE_TIME_ACTION, so the two are interchangeable
     * wherever only the string is seen.
     */
    public static final String RESPONSE_TIME_LABEL = "response_time";
    public static final String INTERNET_CONNECTION_PROBLEM_ACTION = "internet_connection_problem";

    /**
     * The value "results_summary" does not match the constant name. Any consumer receives the
     * value, so a search for "planner_results" text will not find it.
     */
    public static final String PLANNER_RESULTS_CATEGORY = "results_summary";
    public static final String BANNER_DISPLAYED_ACTION = "banner_displayed";
    public static final String BANNER_CLICKED_ACTION = "banner_clicked";

    public static final String LOCATION_PERMISSION_ACTION = "location_permission";
    public static final String SWITCHED_ON_ACTION = "switched_on";
    public static final String SWITCHED_OFF_ACTION = "switched_off";
    public static final String PRECISE_LOCATION_TIME_LABEL = "precise_location_time";
    public static final String TIME_INITIAL_PRECISE_LOCATION_ACTION = "time_initial_precise_location";

    /**
     * Named DETAILS_CATEGORY but valued "result_details". Code matching on the name's words would
     * miss the leading "result_".
     */
    public static final String DETAILS_CATEGORY = "result_details";
    public static final String DEPARTURE_LABEL = "departure";
    public static final String DEPARTURES_OPEN_ACTION = "departures_open";

    public static final String RETURN_TO_PLANNER_ACTION = "return_to_planner";

    public static final String SETTINGS_LABEL = "settings";

    public static final String NO_ROUTE_FOUND_ACTION = "no_route_found";
    public static final String TRIP_TOO_SHORT_ACTION = "trip_too_short";

    public static final String COPYRIGHT_ACTION = "copyright";
    public static final String ABOUT_ACTION = "about";
    public static final String IMPRINT_LABEL ="imprint";
    public static final String HELP_CENTER_ACTION = "help_center";
    public static final String RECEIVE_RESULTS_ACTION = "receive_results_from_search";
    /**
     * Same text as SETTINGS_LABEL above. An action and a label built from these two constants
     * carry the identical string "settings".
     */
    public static final String SETTINGS_ACTION = "settings";
    /**
     * The value is the singular "error", although the name says ERRORS.
     */
    public static final String ERRORS_CATEGORY = "error";

    public static final String OPEN_TIME_PICKER_ACTION = "open_time_picker";
    public static final String CLOSE_TIME_PICKER_ACTION = "close_time_picker";
    public static final String PICK_TIME_ACTION = "pick_time";
    public static final String NO_LOCATION_ACTION = "no_location";
    public static final String SEARCH_WITH_CURRENT_LOCATION_ACTION = "search_with_current_location";
    public static final String HISTORY_ADDRESS_SELECTED_ACTION = "history_address_selected";
    public static final String CANCEL_SEARCH_ACTION = "cancel_search";
    public static final String RESULTS_INTERACTION_ACTION = "results_interaction";

    public static final String PT_LABEL = "public_transport";

    public static final String HISTORY_LABEL = "history";
    public static final String CLEAR_HISTORY_ACTION = "clear_history";
    public static final String CLEAR_FIELD_ACTION = "clear_field";
    public static final String COLLAPSE_LIST_LABEL = "collapse_list";
    public static final String EXPAND_LIST_LABEL = "expand_list";
    public static final String EXPANDING_STOPS_LABEL = "expanding_stops";
    public static final String COLLAPSING_STOPS_LABEL = "collapsing_stops";
    /**
     * The value spells "stops" in the plural, unlike the constant name, so the two read
     * differently by one letter.
     */
    public static final String MAP_EXPAND_STOP_DETAILS_ACTION = "map_expand_stops_details";
    public static final String MAP_EXPANDED_STOP_DETAILS_TAP_ACTION = "map_expanded_stop_details_tap";
    public static final String MAP_LABEL = "map";
    public static final String ORIGIN_LABEL = "origin";
    public static final String DESTINATION_LABEL = "destination";
    public static final String CURRENT_LOCATION_LABEL = "current_location";
    public static final String AUTOSUGGESTION_SELECTED_ACTION = "autosuggestion_selected";
    public static final String AUTOSUGGESTION_LABEL = "autosuggestion";
    public static final String  AUTOCOMPLETE_ACTION = "autocomplete";
    public static final String  AUTOCOMPLETE_ARROW_ACTION = "autocomplete_arrow";
    public static final String  CLEAR_FAVORITE_ACTION = "clear_favorite";
    public static final String  SWAP_SEARCH_ORIGIN_DESTINATION_ACTION = "swap_search_origin_destination";
    public static final String  TAP_NEXT_DEPARTURES_ACTION = "tap_next_departures";
    public static final String  REACH_END_DEPARTURE_LIST_ACTION = "reach_end_departure_list";
    public static final String STATIONS_IN_ROUTE_ACTION = "stations_in_route";

        public static final String TO_MAP_LABEL = "to_map";
    public static final String TO_DETAILS_LABEL = "to_details";
    public static final String SCROLL_RESULTS_LABEL = "scroll_results";

    public static final String WALK_LABEL = "walk";
    public static final String BIKE_LABEL = "bike";
    /**
     * Uses the short "pt_" prefix, while PT_LABEL spells out "public_transport". A departure label
     * and its plain label therefore do not share a common stem.
     */
    public static final String PT_DEPARTURE_LABEL = "pt_departure";
    public static final String TAXI_LABEL = "taxi";
    public static final String CAR_SHARING_LABEL = "car_sharing";
    /**
     * The value drops the underscore ("carsharing") that CAR_SHARING_LABEL keeps ("car_sharing").
     * Matching one by a prefix of the other fails.
     */
    public static final String CAR_SHARING_DEPARTURE_LABEL = "carsharing_departure";
    public static final String BIKE_SHARING_LABEL = "bike_sharing";
    /**
     * Written as "bikesharing", in the same way as the car sharing pair, while BIKE_SHARING_LABEL
     * is "bike_sharing".
     */
    public static final String BIKE_SHARING_DEPARTURE_LABEL = "bikesharing_departure";
    public static final String RIDE_SHARING_LABEL = "ride_sharing";
    /**
     * Unlike the car and bike sharing departure values, this one keeps the underscore:
     * "ride_sharing_departure".
     */
    public static final String RIDE_SHARING_DEPARTURE_LABEL = "ride_sharing_departure";

    /**
     * This pair has no _CATEGORY, _ACTION or _LABEL suffix, so its role cannot be read from the
     * name the way it can for the other constants.
     */
    public static final String CROWDSOURCING_STREAM_ERROR = "crowdsourcing_stream_error";
    public static final String CROWDSOURCING_STOPPED = "crowdsourcing_stopped";

    public static final String SEARCH_ACTION = "search";

    public static final String ARRIVAL_LABEL = "arrival";

    public static final String FAB_BUTTON_INTERACTION_ACTION = "fab_button_interaction";
    public static final String FAB_BUTTON_OPEN_ACTION = "fab_button_open";
    public static final String CLOSE_FAB_LABEL = "close_fab";
    public static final String OPEN_FAB_LABEL = "open_fab";
    /**
     * The value writes "launchapp" as one word, while the name splits it as LAUNCH_APP.
     */
    public static final String OPEN_LAUNCH_APP_LABEL = "open_launchapp";
    public static final String OPEN_FEEDBACK_LABEL = "open_feedback";
    public static final String HIDE_DEPARTURES_ACTION = "hide_departures";

    public static final String SUBMIT_ACTION = "submit";
    /**
     * Its text differs from PICK_TIME_ACTION ("pick_time"), so the two stay separable by value
     * even though both names mention a picked time.
     */
    public static final String SETTING_TIME_FROM_PICKER_ACTION = "setting_time_from_picker";
}
