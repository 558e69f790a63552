/*
 * Declares the builders for the request URLs that RetrofitAllyApi passes to RetrofitService's @Url
 * parameters, one builder per dynamic-URL endpoint. The two suggestion builders differ only in
 * whether a location is supplied.
 */
package io.dortatia.apt.core.common.data.ally;

/**
 * Creates the request URLs for the server.
 */
public interface UrlCreator {

  /**
   * The implementation formats at with a DateFormat, which reads the long as milliseconds since
   * the epoch.
   */
  String createRoutesUrl(String by,
                         long at,
                         double fromLatitude,
                         double fromLongitude,
                         double toLatitude,
                         double toLongitude,
                         String fromLabel,
                         String toLabel,
                         String modesOfTransportList);

  String createDeparturesUrl(double latitude, double longitude, long timeToDepart);

  String createDeparturesDetailsUrl(final String canonicalLink);

  String createPlacesUrl(double latitude, double longitude);

  String createAutocompleteSuggestionsUrl(String query, double latitude, double longitude, String session);

  String createAutocompleteSuggestionsUrl(String query, String session);

  String createAutocompleteDetailsUrl(String providerName, String id, String session);

  String createTicketingUrl(String packageName);
}
