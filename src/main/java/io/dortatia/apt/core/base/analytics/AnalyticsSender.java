/*
 * Turns named user-interface, performance, networking and error occurrences into Google Analytics
 * hits sent through one injected Tracker. Each public method fixes a category and an action
 * string, and usually a label, then delegates to one of five private helpers. Those helpers build
 * a hit with HitBuilders and hand it to tracker.send. Which overload Java picks depends on whether
 * a label and a numeric value are passed. The public methods keep no state between calls and need
 * no call order; the tracker is the only shared object. Two methods report non-fatal exception
 * hits instead of events.
 */
package io.dortatia.apt.core.base.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

public class AnalyticsSender {
    /**
     * Every public method ends up on this single tracker, so replacing it in the constructor
     * redirects all hits at once.
     */
    private final Tracker tracker;

    /**
     * Marked for injection so the generated factory below can build instances from a Tracker
     * provider.
     */
    @Inject
    public AnalyticsSender(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Bare event with only category and action; no label or value is set on the hit.
     */
    private void sendEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * Most common form: the label tells variants of one action apart, for example home versus work
     * under clear_favorite.
     */
    private void sendEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Chosen by overload resolution when the third argument is an int, so the number becomes the
     * event value and no label is sent; sendPlannerHistoryAddressSelectedEvent(3) sends planner /
     * history_address_selected with value 3.
     */
    private void sendEvent(String category, String action, int value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setValue(value)
                .build());
    }

    /**
     * Carries both a label and a numeric value. Int arguments such as numberOfAlerts or
     * responseCode land here too, widened to long, because there is no (String, String, String,
     * int) overload.
     */
    private void sendEvent(String category, String action, String label, long value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    /**
     * Sends an exception hit instead of an event; every caller in this class passes false, so
     * these are recorded as non-fatal.
     */
    private void sendException(String description, boolean isFatal) {
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(description)
                .setFatal(isFatal)
                .build());
    }

    /**
     * Planner screen events all use the fixed category "planner".
     */
    public void sendPlannerMyLocationTapEvent() {
        sendEvent("planner", "my_location_tap");
    }

    /**
     * These three expand events share one action and differ only by a fixed label naming the
     * transport kind.
     */
    public void sendPlannerMapExpandStopDetailsPublicTransportEvent() {
        sendEvent("planner", "map_expand_stops_details", "public_transport");
    }

    public void sendPlannerMapExpandStopDetailsCarSharingEvent() {
        sendEvent("planner", "map_expand_stops_details", "car_sharing");
    }

    public void sendPlannerMapExpandStopDetailsBikeSharingEvent() {
        sendEvent("planner", "map_expand_stops_details", "bike_sharing");
    }

    public void sendPlannerMapExpandedStopDetailsTapPublicTransportEvent() {
        sendEvent("planner", "map_expanded_stop_details_tap", "public_transport");
    }

    /**
     * Unlike the public transport variant, this method and the next take the label from the
     * caller, so the label sent is whatever mode string is passed in.
     */
    public void sendPlannerMapExpandedStopDetailsCarSharing(String mode) {
        sendEvent("planner", "map_expanded_stop_details_tap", mode);
    }

    public void sendPlannerMapExpandedStopDetailsTapBikeSharingEvent(String mode) {
        sendEvent("planner", "map_expanded_stop_details_tap", mode);
    }

    public void sendPlannerClearFavoriteHomeEvent() {
        sendEvent("planner", "clear_favorite", "home");
    }

    public void sendPlannerClearFavoriteWorkEvent() {
        sendEvent("planner", "clear_favorite", "work");
    }

    /**
     * The go button labels (departure, arrival, now, not_now, not_today) match the pick_time
     * labels sent further down, so the two can be compared side by side.
     */
    public void sendGoButtonPlannerDepartureEvent() {
        sendEvent("planner", "go_button_planner", "departure");
    }

    public void sendGoButtonPlannerArrivalEvent() {
        sendEvent("planner", "go_button_planner", "arrival");
    }

    public void sendGoButtonPlannerNowEvent() {
        sendEvent("planner", "go_button_planner", "now");
    }

    public void sendGoButtonPlannerNotNowEvent() {
        sendEvent("planner", "go_button_planner", "not_now");
    }

    public void sendGoButtonPlannerNotTodayEvent() {
        sendEvent("planner", "go_button_planner", "not_today");
    }

    /**
     * Label names which search field was cleared.
     */
    public void sendPlannerClearOriginFieldEvent() {
        sendEvent("planner", "clear_field", "origin");
    }

    public void sendPlannerClearDestinationFieldEvent() {
        sendEvent("planner", "clear_field", "destination");
    }

    public void sendPlannerSearchWithCurrentLocationEvent() {
        sendEvent("planner", "search_with_current_location");
    }

    /**
     * Here the caller supplies the action and the method fixes only the label naming the source;
     * passing "select_origin" would send planner / select_origin / home.
     */
    public void sendPlannerSelectHomeEvent(String action) {
        sendEvent("planner", action, "home");
    }

    public void sendPlannerSelectWorkEvent(String action) {
        sendEvent("planner", action, "work");
    }

    public void sendPlannerSelectCurrentLocationEvent(String action) {
        sendEvent("planner", action, "current_location");
    }

    public void sendPlannerSelectAutosuggestionEvent(String action) {
        sendEvent("planner", action, "autosuggestion");
    }

    public void sendPlannerSelectHistoryEvent(String action) {
        sendEvent("planner", action, "history");
    }

    public void sendPlannerSelectMapEvent(String action) {
        sendEvent("planner", action, "map");
    }

    public void sendPlannerCancelSearchEvent() {
        sendEvent("planner", "cancel_search");
    }

    /**
     * Position travels as the numeric event value (int overload), not as a label, so it can be
     * aggregated numerically.
     */
    public void sendPlannerHistoryAddressSelectedEvent(int position) {
        sendEvent("planner", "history_address_selected", position);
    }

    public void sendPlannerAutoSuggestionSelectedEvent(int position) {
        sendEvent("planner", "autosuggestion_selected", position);
    }

    public void sendPlannerAutoCompleteArrowEvent() {
        sendEvent("planner", "autocomplete_arrow");
    }

    /**
     * The label is free-form and comes from the caller.
     */
    public void sendPlannerFirstInteractionEvent(String label) {
        sendEvent("planner", "first_interaction_planner", label);
    }

    /**
     * Category and action are both "departures"; only the label says whether the list was expanded
     * or collapsed.
     */
    public void sendDeparturesExpandListEvent() {
        sendEvent("departures", "departures", "expand_list");
    }

    public void sendDeparturesCollapseListeEvent() {
        sendEvent("departures", "departures", "collapse_list");
    }

    public void sendHideDeparturesEvent() {
        sendEvent("departures", "hide_departures");
    }

    /**
     * Here the position is a String label, unlike the planner position methods, which send an int
     * value.
     */
    public void sendDeparturesSelectPositionEvent(String position) {
        sendEvent("departures", "select_departure_position", position);
    }

    public void sendDeparturesReachEndDepartureListEvent() {
        sendEvent("departures", "reach_end_departure_list");
    }

    /**
     * The filter string becomes the label unchanged.
     */
    public void sendDeparturesSelectProviderSelectedEvent(String filter) {
        sendEvent("departures", "select_provider_selected", filter);
    }

    public void sendDeparturesTapNextEvent() {
        sendEvent("departures", "tap_next_departures");
    }

    /**
     * Open events differ only by a fixed label per mode; the labels use a different spelling from
     * the planner ones, for example pt_departure rather than public_transport.
     */
    public void sendDeparturesOpenPublicTransportEvent() {
        sendEvent("departures", "departures_open", "pt_departure");
    }

    public void sendDeparturesOpenCarSharingEvent() {
        sendEvent("departures", "departures_open", "carsharing_departure");
    }

    public void sendDeparturesOpenBikeSharingEvent() {
        sendEvent("departures", "departures_open", "bikesharing_departure");
    }

    public void sendDeparturesOpenRideSharingEvent() {
        sendEvent("departures", "departures_open", "ride_sharing_departure");
    }

    /**
     * Label is caller-supplied text describing the departure.
     */
    public void sendDeparturesOpenPartnerAppEvent(String departureInfo) {
        sendEvent("departures", "open_partner_app_departure", departureInfo);
    }

    /**
     * The time picker methods take the category from the screen argument, so the same actions can
     * be reported under whichever screen opened the picker.
     */
    public void sendOpenTimePickerEvent(String screen) {
        sendEvent(screen, "open_time_picker");
    }

    public void sendCloseTimePickerEvent(String screen) {
        sendEvent(screen, "close_time_picker");
    }

    /**
     * Label records which button closed the picker: now or done.
     */
    public void sendSettingTimeFromPickerNowEvent(String screen) {
        sendEvent(screen, "setting_time_from_picker", "now");
    }

    public void sendSettingTimeFromPickerDoneEvent(String screen) {
        sendEvent(screen, "setting_time_from_picker", "done");
    }

    /**
     * The pick_time labels repeat the go button set, but under the caller's screen category.
     */
    public void sendPickTimeArrivalEvent(String screen) {
        sendEvent(screen, "pick_time", "arrival");
    }

    public void sendPickTimeDepartureEvent(String screen) {
        sendEvent(screen, "pick_time", "departure");
    }

    public void sendPickTimeNowEvent(String screen) {
        sendEvent(screen, "pick_time", "now");
    }

    public void sendPickTimeNotNowEvent(String screen) {
        sendEvent(screen, "pick_time", "not_now");
    }

    public void sendPickTimeNotTodayEvent(String screen) {
        sendEvent(screen, "pick_time", "not_today");
    }

    /**
     * Results summary events use the fixed category "results_summary"; each mode sends its own
     * label under one action.
     */
    public void sendReceiveResultsFromSearchPublicTransportEvent() {
        sendEvent("results_summary", "receive_results_from_search", "public_transport");
    }

    public void sendReceiveResultsFromSearchCarSharingEvent() {
        sendEvent("results_summary", "receive_results_from_search", "car_sharing");
    }

    public void sendReceiveResultsFromSearchBikeSharingEvent() {
        sendEvent("results_summary", "receive_results_from_search", "bike_sharing");
    }

    public void sendReceiveResultsFromSearchRideSharingEvent() {
        sendEvent("results_summary", "receive_results_from_search", "ride_sharing");
    }

    public void sendReceiveResultsFromSearchBikeEvent() {
        sendEvent("results_summary", "receive_results_from_search", "bike");
    }

    public void sendReceiveResultsFromSearchWalkEvent() {
        sendEvent("results_summary", "receive_results_from_search", "walk");
    }

    public void sendReceiveResultsFromSearchTaxiEvent() {
        sendEvent("results_summary", "receive_results_from_search", "taxi");
    }

    /**
     * Sends both label "alerts" and the alert count as the value, through the long overload.
     */
    public void sendReceiveResultsFromSearchAlertsEvent(int numberOfAlerts) {
        sendEvent("results_summary", "receive_results_from_search", "alerts", numberOfAlerts);
    }

    public void sendResultsSwapSearchOriginDestinationEvent() {
        sendEvent("results_summary", "swap_search_origin_destination");
    }

    /**
     * Despite the generic method name, the label sent is always "scroll_results".
     */
    public void sendResultsInteractionEvent() {
        sendEvent("results_summary", "results_interaction", "scroll_results");
    }

    public void sendResultsReturnToPlannerEvent() {
        sendEvent("results_summary", "return_to_planner");
    }

    /**
     * The mode argument goes straight into the label for both open actions.
     */
    public void sendResultsOpenEvent(String mode) {
        sendEvent("results_summary", "open", mode);
    }

    public void sendResultsOpenByProviderEvent(String mode) {
        sendEvent("results_summary", "open_by_provider", mode);
    }

    /**
     * Result detail events use the category "result_details"; the mode label comes from the
     * caller.
     */
    public void sendResultDetailsOpenPartnerAppEvent(String mode) {
        sendEvent("result_details", "open_partner_app", mode);
    }

    public void sendResultDetailsCloseActionEvent() {
        sendEvent("result_details", "close");
    }

    public void sendResultDetailsStationsInRouteExpandingStopsEvent() {
        sendEvent("result_details", "stations_in_route", "expanding_stops");
    }

    public void sendResultDetailsStationsInRouteCollapsingStopsEvent() {
        sendEvent("result_details", "stations_in_route", "collapsing_stops");
    }

    /**
     * Opening or closing the floating button shares one action; the label says which.
     */
    public void sendResultDetailsFabButtonInteractionOpenFabEvent() {
        sendEvent("result_details", "fab_button_interaction", "open_fab");
    }

    public void sendResultDetailsFabButtonInteractionCloseFabEvent() {
        sendEvent("result_details", "fab_button_interaction", "close_fab");
    }

    /**
     * Which item was launched from the floating button is told apart only by its label.
     */
    public void sendResultDetailsFabButtonOpenFeedbackEvent() {
        sendEvent("result_details", "fab_button_open", "open_feedback");
    }

    public void sendResultDetailsFabButtonOpenLaunchAppEvent() {
        sendEvent("result_details", "fab_button_open", "open_launchapp");
    }

    /**
     * Label gives the switch direction, to map or to details.
     */
    public void sendResultDetailsMapDetailsToMap() {
        sendEvent("result_details", "map_details", "to_map");
    }

    public void sendResultDetailsMapDetailsToDetails() {
        sendEvent("result_details", "map_details", "to_details");
    }

    /**
     * The menu favorites label is caller-supplied; home and work differ by action, not by label.
     */
    public void sendMenuFavoritesHomeInteractionEvent(String label) {
        sendEvent("menu", "favorites_home_interaction", label);
    }

    public void sendMenuFavoritesWorkInteractionEvent(String label) {
        sendEvent("menu", "favorites_work_interaction", label);
    }

    public void sendMenuRateAppEvent() {
        sendEvent("menu", "rate_app");
    }

    public void sendMenuHelpCenterEvent() {
        sendEvent("menu", "help_center");
    }

    public void sendMenuAboutEvent() {
        sendEvent("menu", "about");
    }

    public void sendMenuClearHistoryEvent() {
        sendEvent("menu", "clear_history");
    }

    public void sendMenuCopyrightTermsOfUseEvent() {
        sendEvent("menu", "copyright", "terms_of_use");
    }

    public void sendMenuCopyrightPrivacyPolicyEvent() {
        sendEvent("menu", "copyright", "privacy_policy");
    }

    public void sendMenuCopyrightImprintEvent() {
        sendEvent("menu", "copyright", "imprint");
    }

    public void sendMenuCopyrightSourcesEvent() {
        sendEvent("menu", "copyright", "sources");
    }

    /**
     * A bare settings event marks opening settings; the labelled variants below record toggles
     * under the same action.
     */
    public void sendMenuSettingsEvent() {
        sendEvent("menu", "settings");
    }

    public void sendMenuSettingsCrowdSourcingOnEvent() {
        sendEvent("menu", "settings", "crowdsourcing_on");
    }

    public void sendMenuSettingsCrowdSourcingOffEvent() {
        sendEvent("menu", "settings", "crowdsourcing_off");
    }

    public void sendMenuSettingsGoogleAnalyticsOnEvent() {
        sendEvent("menu", "settings", "ga_on");
    }

    public void sendMenuSettingsGoogleAnalyticsOffEvent() {
        sendEvent("menu", "settings", "ga_off");
    }

    /**
     * location_permission versus initial_location_permission tells later changes apart from the
     * first answer; the label gives the state, on or off.
     */
    public void sendDeviceSettingsLocationPermissionOnEvent() {
        sendEvent("device_settings", "location_permission", "on");
    }

    public void sendDeviceSettingsLocationPermissionOffEvent() {
        sendEvent("device_settings", "location_permission", "off");
    }

    public void sendDeviceSettingsInitialLocationPermissionOnEvent() {
        sendEvent("device_settings", "initial_location_permission", "on");
    }

    public void sendDeviceSettingsInitialLocationPermissionOffEvent() {
        sendEvent("device_settings", "initial_location_permission", "off");
    }

    /**
     * Error events carry only category and action, with no label or value.
     */
    public void sendErrorInternetConnectionProblemEvent() {
        sendEvent("error", "internet_connection_problem");
    }

    public void sendErrorNoRouteFoundEvent() {
        sendEvent("error", "no_route_found");
    }

    public void sendErrorTripTooShortEvent() {
        sendEvent("error", "trip_too_short");
    }

    public void sendErrorNoLocationEvent() {
        sendEvent("error", "no_location");
    }

    /**
     * Label records whether an email address was included with the feedback.
     */
    public void sendFeedbackSubmitWithEmailEvent() {
        sendEvent("feedback", "submit", "with_email");
    }

    public void sendFeedbackSubmitWithoutEmailEvent() {
        sendEvent("feedback", "submit", "without_email");
    }

    /**
     * Performance events put the measured duration in the value and fix the label; the unit is
     * whatever the caller measured.
     */
    public void sendPerformanceSearchResponseTimeEvent(long responseTime) {
        sendEvent("performance", "search", "response_time", responseTime);
    }

    public void sendPerformanceAutocompleteResponseTimeEvent(long responseTime) {
        sendEvent("performance", "autocomplete", "response_time", responseTime);
    }

    public void sendPerformanceApplicationStartupTimeEvent(long startupTime) {
        sendEvent("performance", "application", "startup_time", startupTime);
    }

    /**
     * The millis argument is passed through unchanged as the event value.
     */
    public void sendPerformanceTimeInitialPreciseLocationTimeEvent(long millis) {
        sendEvent("performance", "time_initial_precise_location", "precise_location_time", millis);
    }

    /**
     * Switching on is labelled by where it happened, settings or prompt; switching off is only
     * reported from settings.
     */
    public void sendCrowdSourcingSwitchedOnSettingsEvent() {
        sendEvent("crowdsourcing", "switched_on",  "settings");
    }

    public void sendCrowdSourcingSwitchedOnPromptEvent() {
        sendEvent("crowdsourcing", "switched_on",  "prompt");
    }

    public void sendCrowdSourcingBannerDisplayedEvent() {
        sendEvent("crowdsourcing", "banner_displayed");
    }

    public void sendCrowdSourcingSwitchedOffSettingsEvent() {
        sendEvent("crowdsourcing", "switched_off", "settings");
    }

    public void sendCrowdSourcingBannerClickedEvent() {
        sendEvent("crowdsourcing", "banner_clicked");
    }

    public void sendCrowdSourcingMaybeLaterEvent() {
        sendEvent("crowdsourcing", "maybe_later");
    }

    public void sendCrowdSourcingDialogDismissedEvent() {
        sendEvent("crowdsourcing", "dialog_dismissed");
    }

    /**
     * Both crowdsourcing problems go out as non-fatal exception hits with a fixed description, not
     * as events.
     */
    public void sendCrowdSourcingStreamError() {
        sendException("crowdsourcing_stream_error", false);
    }

    public void sendCrowdSourcingStoppedError() {
        sendException("crowdsourcing_stopped", false);
    }

    /**
     * For networking events the server system name is the label and the measurement is the value,
     * so each backend can be broken down on its own.
     */
    public void sendNetworkingResponseSize(String serverSystem, long responseSize) {
        sendEvent("networking", "response_size", serverSystem, responseSize);
    }

    public void sendNetworkingResponseTime(String serverSystem, long responseTime) {
        sendEvent("networking", "response_time", serverSystem, responseTime);
    }

    /**
     * responseCode is an int but goes to the long overload, so a code of 404 is sent as value 404L
     * labelled with the server system.
     */
    public void sendNetworkingReponseCode(String serverSystem, int responseCode) {
        sendEvent("networking", "response_code", serverSystem, responseCode);
    }
}
