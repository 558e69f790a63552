/*
 * Implements AllyApi as a thin adapter over a Retrofit service. The constructor stores the
 * caller's identity values and builds a Dagger component from a NetworkModule, which holds the
 * given interceptors, and an AllyModule, which holds the server base URL and client key. That
 * component then injects a UrlCreator and a RetrofitService into this instance. Several request
 * methods first ask the UrlCreator for a relative URL and pass it to the matching RetrofitService
 * call, together with the user id, language, user agent and device model. The features,
 * deprecation, POST and DELETE methods skip the UrlCreator, and every method returns the service's
 * Observable unchanged.
 */
package io.dortatia.apt.core.common.data.ally;

import io.dortatia.apt.core.common.crowdsourcing.DetectedActivitiesWrapper;
import io.dortatia.apt.core.common.data.NetworkModule;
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

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Interceptor;

import rx.Observable;

public class RetrofitAllyApi implements AllyApi {

  /**
   * Identity values are captured once at construction and sent as headers on every request, so
   * they cannot change for the lifetime of this instance.
   */
  private final String uuid;
  private final String language;
  private final String userAgent;
  private final String deviceModel;
  /**
   * Only getDeprecationNotice uses these two: the organization id goes into a header, and
   * connectDeprecationUrl serves as the whole request URL instead of one built by the UrlCreator.
   */
  private final String organizationId;
  private final String connectDeprecationUrl;

  /**
   * Assigned by the component's inject call at the end of the constructor. The field is neither
   * final nor private because the injector in this package writes it directly, and it stays null
   * until that call completes.
   */
  @Inject
  UrlCreator urlCreator;
  @Inject
  RetrofitService retrofitService;

  /**
   * @param allyServerBaseUrl
   *          the ally server base URL
   * @param uuid
   *          the user id sent in the USER_ID header
   * @param language
   *          the language used for requests
   * @param userAgent
   *          the user-Agent header
   * @param deviceModel
   *          the device model (e.g. "Xiaomi Mi A1")
   * @param key
   *          the client key passed to the ally module
   * @param organizationId
   *          the organization id sent with the deprecation request
   * @param connectDeprecationUrl
   *          the url to get the deprecation notices from
   * @param interceptors
   *          any interceptors that should be used
   */
  public RetrofitAllyApi(String allyServerBaseUrl,
                         String uuid,
                         String language,
                         String userAgent,
                         String deviceModel,
                         String key,
                         final String organizationId,
                         final String connectDeprecationUrl,
                         final List<Interceptor> interceptors) {
    this.uuid = uuid;
    this.language = language;
    this.userAgent = userAgent;
    this.deviceModel = deviceModel;
    this.organizationId = organizationId;
    this.connectDeprecationUrl = connectDeprecationUrl;
    // The key goes only to AllyModule and is not kept as a field here.
    final NetworkModule networkModule = new NetworkModule(interceptors);
    final AllyModule module = new AllyModule(allyServerBaseUrl, key);
    // Injection must finish before any request method runs, since every method dereferences
    // urlCreator or retrofitService. Doing it inside the constructor guarantees this for any fully
    // built instance.
    DaggerAllyComponent.builder()
      .networkModule(networkModule)
      .allyModule(module)
      .build()
      .inject(this);
  }

  @Override
  public Observable<PlaceWrapper> getPlaces(double latitude, double longitude) {
    // The UrlCreator returns a path starting with /v2, which Retrofit resolves against the base
    // URL through the @Url parameter.
    final String placesUrl = urlCreator.createPlacesUrl(latitude, longitude);
    return retrofitService.getPlaces(uuid, language, userAgent, deviceModel, placesUrl);
  }

  @Override
  public Observable<RoutesWrapper> getRoutes(String by,
                                             long timeToReachDestination,
                                             double latitudeFrom,
                                             double longitudeFrom,
                                             double latitudeTo,
                                             double longitudeTo,
                                             String labelFrom,
                                             String labelTo,
                                             String modesOfTransportList) {
    // The time, both coordinate pairs, the labels and the modes string all become query parameters
    // built by the UrlCreator. An empty modesOfTransportList leaves the modes parameter out.
    final String routesUrl = urlCreator.createRoutesUrl(by,
                                                        timeToReachDestination,
                                                        latitudeFrom,
                                                        longitudeFrom,
                                                        latitudeTo,
                                                        longitudeTo,
                                                        labelFrom,
                                                        labelTo,
                                                        modesOfTransportList);
    return retrofitService.getRoutes(uuid, language, userAgent, deviceModel, routesUrl);
  }

  @Override
  public Observable<PlaceSuggestionListWrapper> getPlaceSuggestionListWrapper(String query,
                                                                              String sessionId) {
    // Without coordinates the suggestions URL has no around parameter; the overload below adds one
    // built from latitude and longitude.
    final String url = urlCreator.createAutocompleteSuggestionsUrl(query, sessionId);
    return retrofitService.getPlaceSuggestionListWrapper(uuid, language, userAgent, deviceModel, url);
  }

  @Override
  public Observable<PlaceSuggestionListWrapper> getPlaceSuggestionListWrapper(String query,
                                                                              double latitude,
                                                                              double longitude,
                                                                              String sessionId) {
    final String url = urlCreator.createAutocompleteSuggestionsUrl(query, latitude, longitude, sessionId);
    return retrofitService.getPlaceSuggestionListWrapper(uuid, language, userAgent, deviceModel, url);
  }

  @Override
  public Observable<PlaceSuggestionWrapper> getPlaceSuggestionWrapper(String provider, String id, String session) {
    final String url = urlCreator.createAutocompleteDetailsUrl(provider, id, session);
    return retrofitService.getPlaceSuggestionWrapper(uuid, language, userAgent, deviceModel, url);
  }

  @Override
  public Observable<Object> sendFeedBack(Feedback feedback) {
    return retrofitService.sendFeedBack(uuid, language, userAgent, deviceModel, feedback);
  }

  @Override
  public Observable<Object> sendDetectedActivities(DetectedActivitiesWrapper detectedActivities) {
    return retrofitService.sendDetectedActivities(uuid, language, userAgent, deviceModel, detectedActivities);
  }

  @Override
  public Observable<FeatureFlags> getFeatures(double latitude, double longitude) {
    // Unlike the other GET calls, the location goes as a query parameter on the fixed features
    // path. For example, latitude 48.1 and longitude 11.5 become the string 48.1,11.5, with no
    // encoding applied here.
    return retrofitService.getFeatures(uuid, language, userAgent, deviceModel, latitude + "," + longitude);
  }

  @Override
  public Observable<DepartureDetails> getDepartureDetails(final String canonicalLink) {
    // The canonical link is used as the URL with the client id appended after an ampersand, so the
    // link must already carry a query string.
    final String url = urlCreator.createDeparturesDetailsUrl(canonicalLink);
    return retrofitService.getDeparturesDetails(uuid, language, userAgent, deviceModel, url);
  }

  @Override
  public Observable<DepartureWrapper> getDepartures(double latitude, double longitude, long timeToDepart) {
    final String url = urlCreator.createDeparturesUrl(latitude, longitude, timeToDepart);
    return retrofitService.getDepartures(uuid, language, userAgent, deviceModel, url);
  }

  @Override
  public Observable<Object> addFavoriteDeparture(final DepartureFavorite favorite) {
    return retrofitService.favorDeparture(uuid, language, userAgent, deviceModel, favorite);
  }

  @Override
  public Observable<Object> deleteFavoriteDeparture(final String id) {
    // The id becomes a path segment of the DELETE request rather than a body.
    return retrofitService.unfavorDeparture(uuid, language, userAgent, deviceModel, id);
  }

  @Override
  public Observable<UserProfile> sendUserProfile(final Map<String, Object> data) {
    return retrofitService.sendUserProfile(uuid, language, userAgent, deviceModel, data);
  }

  @Override
  public Observable<Object> sendRideSharingRoute(Journey journey) {
    return retrofitService.sendRideSharingRoute(uuid, language, userAgent, deviceModel, journey);
  }

  @Override
  public Observable<TicketingResult> getTicketingPackageName(String packageName) {
    // The package name is inserted into the ticketing path without encoding.
    final String url = urlCreator.createTicketingUrl(packageName);
    return retrofitService.getTicketingResult(uuid, language, userAgent, deviceModel, url);
  }

  @Override
  public Observable<Deprecation> getDeprecationNotice() {
    // The configured deprecation URL is passed as is, bypassing the UrlCreator, and the
    // organization id adds a fifth header that no other call sends.
    return retrofitService.getDeprecationNotice(
      uuid,
      language,
      userAgent,
      deviceModel,
      organizationId,
      connectDeprecationUrl);
  }

}
