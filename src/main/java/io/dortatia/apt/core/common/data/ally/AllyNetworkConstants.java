/*
 * Shared string constants for talking to the Ally server. They cover the API version segment,
 * endpoint paths, query parameter names, one fixed parameter value, and HTTP header names.
 * UrlBuilderHelper uses VERSION and TEXT_CATEGORY to build text and link URLs.
 */
package io.dortatia.apt.core.common.data.ally;

public class AllyNetworkConstants {

    //Connection constants
    public static final String VERSION = "v2";

    //Endpoint
    public static final String PREFERENCES_ENDPOINT = "preferences";
    /**
     * Several endpoints hold slashes. When appended with appendEncodedPath they become several
     * path segments, and the slashes are not escaped.
     */
    public static final String AUTOCOMPLETE_DETAILS_ENDPOINT = "places/autocomplete/details";
    public static final String AUTOCOMPLETE_SUGGESTIONS_ENDPOINT = "places/autocomplete/suggestions";
    public final static String DEPARTURES_ENDPOINT = "departures";
    public final static String ROUTES_ENDPOINT = "routes";
    public final static String PLACES_ENDPOINT = "places";
    public final static String FEATURES_ENDPOINT = "features";
    public final static String PRIVACY_ENDPOINT = "privacy";
    public final static String TERMS_ENDPOINT = "terms";
    public final static String ABOUT_ENDPOINT = "about";
    public final static String IMPRINT_ENDPOINT = "imprint";
    public final static String DETAILS_ENDPOINT = "details";
    public final static String FEEDBACK_ENDPOINT = "feedback/routes";
    public final static String TICKETING_ENDPOINT = "links";
    public final static String TICKETING_APP_ENDPOINT = "ticketing/apps";
    /**
     * UrlBuilderHelper places this segment between the version and the endpoint, before the
     * application id.
     */
    public final static String TEXT_CATEGORY = "text";
    public final static String FAQ_FEATURES = "faq_features";
    public final static String FAQ_PRIVACY = "faq_privacy";
    public final static String FAQ_DATA = "faq_data";
    public final static String FAQ_SUPPORT = "faq_support";
    /**
     * Nests under the same "preferences" path as PREFERENCES_ENDPOINT, so renaming that endpoint
     * means checking this path too.
     */
    public final static String FAVORITE_DEPARTURE = "preferences/departures";
    public final static String TRACKED_JOURNEY_ENDPOINT = "journeys/tracked";

    //Query parameters
    public final static String CLIENT_ID_PARAM = "client_id";
    public final static String CENTER_PARAM = "center";
    public final static String AT_PARAM = "at";
    public final static String TO_PARAM = "to";
    public final static String FROM_PARAM = "from";
    public final static String RADIUS_PARAM = "radius";
    public final static String AROUND_PARAM = "around";
    public final static String QUERY_PARAM = "q";
    public final static String LOCATION_PARAM = "location";
    public final static String BY_PARAM = "by";
    public final static String OSM_IDS_PARAM = "osm_ids";
    public final static String SESSION_PARAM = "session";
    public final static String SORT_STRATEGY_PARAM = "sort_strategy";
    /**
     * A parameter value, not a name. It is sent with SORT_STRATEGY_PARAM.
     */
    public final static String SORT_STRATEGY_VALUE = "v1";
    public final static String FROM_LABEL_PARAM = "from_label";
    public final static String TO_LABEL_PARAM = "to_label";
    public final static String BIKE_STATIONS_PER_PROVIDER_PARAM = "bike_stations_per_provider";
    public final static String CARS_PER_PROVIDER_PARAM = "cars_per_provider";
    public final static String MODES_OF_TRANSPORT_PARAM = "modes_of_transport";


    //Header parameters
    public final static String DEVICE_MODEL_HEADER = "DEVICE_MODEL";
    public final static String USER_ID_HEADER = "USER_ID";
    /**
     * User-Agent and Accept-Language are standard HTTP header names, while the other names here
     * are custom to this API.
     */
    public final static String USER_AGENT_HEADER = "User-Agent";
    public final static String LANGUAGE_HEADER = "Accept-Language";
    public final static String ORGANIZATION_ID_HEADER = "X-Organization-Id";

}
