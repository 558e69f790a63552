package io.dortatia.apt.core.common.data.ally;

import io.dortatia.apt.core.common.crowdsourcing.DetectedActivitiesWrapper;
import io.dortatia.apt.core.common.departures.DepartureDetails;
import io.dortatia.apt.core.common.departures.DepartureFavorite;
import io.dortatia.apt.core.common.departures.DepartureWrapper;
import io.dortatia.apt.core.common.deprecation.Deprecation;
import io.dortatia.apt.core.common.featureConfig.FeatureFlags;
import io.dortatia.apt.core.common.feedback.Feedback;
import io.dortatia.apt.core.common.places.PlaceWrapper;
import io.dortatia.apt.core.common.routes.Journey;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.common.routes.search.PlaceSuggestionListWrapper;
import io.dortatia.apt.core.common.routes.search.PlaceSuggestionWrapper;
import io.dortatia.apt.core.common.ticketing.TicketingResult;
import io.dortatia.apt.core.common.userprofile.UserProfile;

import java.util.Map;

import rx.Observable;

/**
 * The Ally API specification.
 */
public interface AllyApi {

    /**
     * Gets the deprecation notice to be shown to the user.
     *
     * @return An observable that emits the deprecation notice.
     */
    Observable<Deprecation> getDeprecationNotice();

    /**
     * Gets the {@link io.dortatia.apt.core.common.userprofile.UserProfile UserProfile} updated with the new one sent.
     *
     * @param params Request parameters of the user profile: location, object, preferences, etc.
     * @return An observable that emits the updated {@link io.dortatia.apt.core.common.userprofile.UserProfile UserProfile}.
     */
    Observable<UserProfile> sendUserProfile(Map<String, Object> params);

    /**
     * Gets the features from the API.
     *
     * @param lat Latitude of the device.
     * @param lng Longitude of the device.
     * @return An Observable that emits the features available according the current location.
     */
    Observable<FeatureFlags> getFeatures(double lat, double lng);

    /**
     * Callers receive the response as a plain Object. Only completion or error carries meaning.
     */
    Observable<Object> sendFeedBack(Feedback feedback);

    Observable<PlaceSuggestionListWrapper> getPlaceSuggestionListWrapper(String query, String session);

    /**
     * Same query as the overload above, with the device coordinates added.
     */
    Observable<PlaceSuggestionListWrapper> getPlaceSuggestionListWrapper(String query, double lat, double lng, String session);

    Observable<DepartureWrapper> getDepartures(double lat, double lng, long atTimesMs);

    /**
     * Adding takes the full favorite object, while deleting below needs only its osmId.
     */
    Observable<Object> addFavoriteDeparture(DepartureFavorite departureFavorite);

    Observable<Object> deleteFavoriteDeparture(String osmId);

    /**
     * Source coordinates come before destination coordinates, and srcTitle labels the source. The
     * values share types, so a swapped argument still compiles.
     */
    Observable<RoutesWrapper> getRoutes(String by, long atTimesMs, double srcLat, double srcLng,
                                        double dstLat, double dstLng, String srcTitle, String dstTitle,
                                        String modesOfTransport);

    /**
     * Finds the link data of a ticketing application.
     * @param packageName Package name of the app, used as the path segment under which the link
     *                    data of a ticketing application can be found.
     * @return The {@link TicketingResult} containing the ticketing application data.
     */
    Observable<TicketingResult> getTicketingPackageName(String packageName);

    Observable<PlaceWrapper> getPlaces(double lat, double lng);

    Observable<DepartureDetails> getDepartureDetails(String detailsLink);

    Observable<PlaceSuggestionWrapper> getPlaceSuggestionWrapper(String provider, String id, String session);

    /**
     * The response is typed as Object, like the other send and add calls.
     */
    Observable<Object> sendDetectedActivities(DetectedActivitiesWrapper detectedActivitiesWrapper);

    Observable<Object> sendRideSharingRoute(Journey ridesharingJourney);
}
