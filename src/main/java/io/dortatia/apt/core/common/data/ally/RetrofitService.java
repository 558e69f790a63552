/*
 * Declares the Retrofit endpoints for the server, each returning an RxJava Observable of the
 * parsed response. Every method carries the same four headers, USER_ID, Accept-Language,
 * User-Agent and DEVICE_MODEL, which RetrofitAllyApi fills from values fixed at its construction.
 * The @Url methods receive a complete relative URL, built by the UrlCreator except for the
 * deprecation one. The features GET and the POST and DELETE methods use fixed relative paths and
 * add a query value, request body or path segment.
 */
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Service for communicating with server.
 */
public interface RetrofitService {

  @GET
  Observable<PlaceWrapper> getPlaces(@Header("USER_ID") final String uuid,
                                     @Header("Accept-Language") final String language,
                                     @Header("User-Agent") final String userAgent,
                                     @Header("DEVICE_MODEL") final String deviceModel,
                                     @Url final String url);

  /**
   * Follows the same pattern as getPlaces: the routes query string is fully built beforehand, so
   * Retrofit adds no parameters to it.
   */
  @GET
  Observable<RoutesWrapper> getRoutes(@Header("USER_ID") final String uuid,
                                      @Header("Accept-Language") final String language,
                                      @Header("User-Agent") final String userAgent,
                                      @Header("DEVICE_MODEL") final String deviceModel,
                                      @Url final String url);

  /**
   * Serves both suggestion overloads in RetrofitAllyApi; the URL alone decides whether an around
   * parameter is present.
   */
  @GET
  Observable<PlaceSuggestionListWrapper> getPlaceSuggestionListWrapper(@Header("USER_ID") String uuid,
                                                                       @Header("Accept-Language") String language,
                                                                       @Header("User-Agent") String userAgent,
                                                                       @Header("DEVICE_MODEL") String deviceModel,
                                                                       @Url String url);

  /**
   * Fetches details for one suggestion; the provider and id already sit encoded in the URL's path
   * segments.
   */
  @GET
  Observable<PlaceSuggestionWrapper> getPlaceSuggestionWrapper(@Header("USER_ID") String uuid,
                                                               @Header("Accept-Language") String language,
                                                               @Header("User-Agent") String userAgent,
                                                               @Header("DEVICE_MODEL") String deviceModel,
                                                               @Url String url);

  @POST("feedback/routes")
  Observable<Object> sendFeedBack(@Header("USER_ID") String uuid,
                                  @Header("Accept-Language") String language,
                                  @Header("User-Agent") String userAgent,
                                  @Header("DEVICE_MODEL") String deviceModel,
                                  @Body Feedback feedback);

  /**
   * Posts the detected activities as the request body; the response is typed as Object, so callers
   * get no specific response model.
   */
  @POST("journeys/tracked")
  Observable<Object> sendDetectedActivities(@Header("USER_ID") String uuid,
                                            @Header("Accept-Language") String language,
                                            @Header("User-Agent") String userAgent,
                                            @Header("DEVICE_MODEL") String deviceModel,
                                            @Body DetectedActivitiesWrapper detectedActivities);

  /**
   * The location query value is the comma-joined pair built in RetrofitAllyApi.getFeatures, and
   * Retrofit applies its own query encoding to it.
   */
  @GET("features")
  Observable<FeatureFlags> getFeatures(@Header("USER_ID") String uuid,
                                       @Header("Accept-Language") String language,
                                       @Header("User-Agent") String userAgent,
                                       @Header("DEVICE_MODEL") String deviceModel,
                                       // located in: lat,long
                                       @Query("location") String location);

  /**
   * The URL is the server's canonical link with the client id appended by the UrlCreator.
   */
  @GET
  Observable<DepartureDetails> getDeparturesDetails(@Header("USER_ID") String uuid,
                                                    @Header("Accept-Language") String language,
                                                    @Header("User-Agent") String userAgent,
                                                    @Header("DEVICE_MODEL") String deviceModel,
                                                    @Url String url);

  @GET
  Observable<DepartureWrapper> getDepartures(@Header("USER_ID") String uuid,
                                             @Header("Accept-Language") String language,
                                             @Header("User-Agent") String userAgent,
                                             @Header("DEVICE_MODEL") String deviceModel,
                                             @Url String url);

  /**
   * Adding a favorite posts the whole DepartureFavorite, while removing one needs only its id.
   */
  @POST("preferences/departures")
  Observable<Object> favorDeparture(@Header("USER_ID") String uuid,
                                    @Header("Accept-Language") String language,
                                    @Header("User-Agent") String userAgent,
                                    @Header("DEVICE_MODEL") String deviceModel,
                                    @Body DepartureFavorite favorite);

  /**
   * Retrofit substitutes the id into {departure_id} and URL-encodes it, because the path parameter
   * is not marked as encoded.
   */
  @DELETE("preferences/departures/{departure_id}")
  Observable<Object> unfavorDeparture(@Header("USER_ID") String uuid,
                                      @Header("Accept-Language") String language,
                                      @Header("User-Agent") String userAgent,
                                      @Header("DEVICE_MODEL") String deviceModel,
                                      @Path("departure_id") String id);

  /**
   * Sends an arbitrary key-value map as the body and returns the server's UserProfile.
   */
  @POST("preferences")
  Observable<UserProfile> sendUserProfile(@Header("USER_ID") String uuid,
                                          @Header("Accept-Language") String language,
                                          @Header("User-Agent") String userAgent,
                                          @Header("DEVICE_MODEL") String deviceModel,
                                          @Body Map<String, Object> data);

  @POST("details")
  Observable<Object> sendRideSharingRoute(@Header("USER_ID") String uuid,
                                          @Header("Accept-Language") String language,
                                          @Header("User-Agent") String userAgent,
                                          @Header("DEVICE_MODEL") String deviceModel,
                                          @Body Journey journey);

  /**
   * The URL carries the package name as a path segment.
   */
  @GET
  Observable<TicketingResult> getTicketingResult(@Header("USER_ID") String uuid,
                                                 @Header("Accept-Language") String language,
                                                 @Header("User-Agent") String userAgent,
                                                 @Header("DEVICE_MODEL") String deviceModel,
                                                 @Url String url);

  /**
   * The only method with an X-Organization-Id header; its URL is the configured deprecation URL,
   * not one built by the UrlCreator.
   */
  @GET
  Observable<Deprecation> getDeprecationNotice(@Header("USER_ID") String uuid,
                                               @Header("Accept-Language") String language,
                                               @Header("User-Agent") String userAgent,
                                               @Header("DEVICE_MODEL") String deviceModel,
                                               @Header("X-Organization-Id") String organizationId,
                                               @Url String url);

}
