/*
 * Builds the request URLs for the server by string concatenation. All of them except the
 * departure-details URL start with /v2, and all except the ticketing URL carry the client id given
 * at construction. Free-text values and coordinate pairs go through encode, while the client id,
 * the by and modes values, the canonical link and the package name are appended as given. Times
 * are rendered with the injected DateFormat before encoding, so the server receives whatever
 * pattern and time zone that formatter uses.
 */
package io.dortatia.apt.core.common.data.ally;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;

public class UrlCreatorImp implements UrlCreator {

  /**
   * Charset name for URLEncoder; its String overload declares UnsupportedEncodingException, which
   * is why each method that encodes catches it.
   */
  private static final String UTF_8 = "UTF-8";
  private static final String EQUALS = "=";
  private static final String QUESTION_MARK = "?";
  private static final String AND = "&";
  private static final String SLASH = "/";
  private final String clientId;
  private DateFormat dateFormat;

  UrlCreatorImp(final String clientId, final DateFormat dateFormat) {
    this.clientId = clientId;
    this.dateFormat = dateFormat;
  }

  @Override
  public String createRoutesUrl(final String by,
                                final long at,
                                final double fromLatitude,
                                final double fromLongitude,
                                final double toLatitude,
                                final double toLongitude,
                                final String labelFrom,
                                final String labelTo,
                                final String modesOfTransportList) {

    try {
      final String routesPath = "/routes";

      // Coordinates are joined as lat,lng and then encoded, so 52.5 and 13.4 become 52.5%2C13.4.
      // The at value is passed to DateFormat.format as epoch milliseconds.
      StringBuilder stringBuilder = new StringBuilder(SLASH).append("v2")
        .append(routesPath)

        .append(QUESTION_MARK)

        .append("from_label").append(EQUALS).append(encode(labelFrom))
        .append(AND)

        .append("to_label").append(EQUALS).append(encode(labelTo))
        .append(AND)

        .append("at").append(EQUALS).append(encode(dateFormat.format(at)))
        .append(AND)

        .append("client_id").append(EQUALS).append(clientId)
        .append(AND)

        .append("osm_ids").append(EQUALS).append(Boolean.toString(false))
        .append(AND)

        .append("to").append(EQUALS).append(encode(toLatitude + "," + toLongitude))
        .append(AND)

        .append("from").append(EQUALS).append(encode(fromLatitude + "," + fromLongitude))
        .append(AND)

        .append("by").append(EQUALS).append(by);

      // The list must be non-null because isEmpty is called on it. An empty string leaves
      // modes_of_transport out, and a non-empty one is appended unencoded.
      if (!modesOfTransportList.isEmpty()) {
        stringBuilder
          .append(AND)

          .append("modes_of_transport").append(EQUALS).append(modesOfTransportList);
      }
      return stringBuilder.toString();

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // Java always supports UTF-8, so this branch is not expected to run; the exception is
      // rethrown unchecked because the interface declares no checked exceptions.
      throw new RuntimeException(e);
    }

  }

  @Override
  public String createDeparturesUrl(final double latitude, final double longitude, final long at) {
    try {
      return SLASH + "v2" +
        "/departures" +
        QUESTION_MARK +
        "at" + EQUALS + encode(dateFormat.format(at)) +
        AND +
        "center" + EQUALS + encode(latitude + "," + longitude) +
        AND +
        "client_id" + EQUALS + clientId +
        AND +
        "sort_strategy" + EQUALS + "v1";
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Override
  public String createDeparturesDetailsUrl(final String canonicalLink) {
    // The link is used verbatim and the client id is joined with an ampersand, so the link must
    // already contain its question-mark query part.
    return new StringBuilder(canonicalLink)
      .append(AND)
      .append("client_id")
      .append(EQUALS)
      .append(clientId)
      .toString();
  }

  @Override
  public String createPlacesUrl(final double latitude, final double longitude) {
    try {
      // Fixes one car and one bike station per provider and a radius of 1000; the integer
      // constants are concatenated as their decimal text.
      return SLASH + "v2" +
        "/places" +
        QUESTION_MARK +
        "cars_per_provider" + EQUALS + 1 +
        AND +
        "radius" + EQUALS + 1000 +
        AND +
        "client_id" + EQUALS + clientId +
        AND +
        "center" + EQUALS + encode(latitude + "," + longitude) +
        AND +
        "bike_stations_per_provider" + EQUALS + 1;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Override
  public String createAutocompleteSuggestionsUrl(final String query, final double latitude, final double longitude, final String sessionId) {
    try {
      return SLASH + "v2" +
        "/places/autocomplete" +
        "/suggestions" +
        QUESTION_MARK +
        AND +
        "q" + EQUALS + encode(query) +
        AND +
        "around" + EQUALS + encode(latitude + "," + longitude) +
        AND +
        "session" + EQUALS + encode(sessionId) +
        AND +
        "client_id" + EQUALS + clientId;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Override
  public String createAutocompleteSuggestionsUrl(final String query, final String sessionId) {
    try {
      return SLASH + "v2" +
        "/places/autocomplete" +
        "/suggestions" +
        QUESTION_MARK +
        AND +
        "q" + EQUALS + encode(query) +
        AND +
        "session" + EQUALS + encode(sessionId) +
        AND +
        "client_id" + EQUALS + clientId;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Override
  public String createAutocompleteDetailsUrl(final String providerName, final String id, final String sessionId) {
    try {
      // The provider name and id are encoded as separate path segments, so a slash inside either
      // becomes %2F and cannot split the path.
      return SLASH + "v2" +
        "/places/autocomplete" +
        "/details" +
        SLASH + encode(providerName) +
        SLASH + encode(id) +
        QUESTION_MARK +
        AND +
        "session" + EQUALS + encode(sessionId) +
        AND +
        "client_id" + EQUALS + clientId;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Override
  public String createTicketingUrl(final String packageName) {
    // This URL has no query string, no client id and no encoding of the package name.
    return SLASH + "v2"
      + "/links"
      + SLASH + packageName
      + "/ticketing/apps";
  }

  private String encode(final String value) throws UnsupportedEncodingException {
    // URLEncoder uses form encoding, where a space becomes a plus sign, and the replace turns that
    // into %20; for example, Main St becomes Main%20St. A literal plus in the input has already
    // become %2B, so the replace leaves it alone.
    return URLEncoder.encode(value, UTF_8).replace("+", "%20");
  }
}
