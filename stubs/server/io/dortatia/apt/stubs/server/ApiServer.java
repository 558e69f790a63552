// Stand-in for the app's own API server (the "/v2/" API reached through
// common/data/ally/RetrofitService and UrlCreatorImp, the deprecation URL, the text pages, the
// feature link pages and the icon images its answers hand out). Plain HTTP on 127.0.0.1:8089 by
// default. Every answer is computed from the request and the small built-in city of
// TransitNetwork. Not part of the app.
package io.dortatia.apt.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static io.dortatia.apt.stubs.server.Support.base;
import static io.dortatia.apt.stubs.server.Support.error;
import static io.dortatia.apt.stubs.server.Support.language;
import static io.dortatia.apt.stubs.server.Support.latLng;
import static io.dortatia.apt.stubs.server.Support.obj;
import static io.dortatia.apt.stubs.server.Support.parseDate;
import static io.dortatia.apt.stubs.server.Support.query;
import static io.dortatia.apt.stubs.server.Support.sendHtml;
import static io.dortatia.apt.stubs.server.Support.sendJson;

/**
 * Records every request before routing it, so callers can poll received() from another thread, for
 * example to wait until a departures request has arrived. dispatch then chooses a handler by
 * method, exact path or path segment count, and each handler answers from TransitNetwork or with a
 * fixed body. Any RuntimeException becomes a 500 SERVER_ERROR JSON answer, and the exchange is
 * closed in every case. Profiles are held in memory per USER_ID header, and the deprecation notice
 * follows the last setDeprecation call.
 */
public final class ApiServer extends StandInServer {

    public static final int DEFAULT_PORT = 8089;

    /** One request as received: method, raw path with query, and body ("" if none). */
    public record Received(String method, String uri, String body) {
    }

    private static final Set<String> ROUTE_TYPES = Set.of(
            "public_transport", "walk", "private_bike", "bike_sharing", "car_sharing", "taxi", "ride_sharing");
    private static final Map<String, String> TEXT_PAGES = new LinkedHashMap<>();
    private static final Map<String, byte[]> ICONS = new ConcurrentHashMap<>();

    static {
        TEXT_PAGES.put("terms", "Terms of use");
        TEXT_PAGES.put("privacy", "Privacy policy");
        TEXT_PAGES.put("imprint", "Imprint");
        TEXT_PAGES.put("about", "About");
        TEXT_PAGES.put("faq_features", "Questions: features");
        TEXT_PAGES.put("faq_privacy", "Questions: privacy");
        TEXT_PAGES.put("faq_data", "Questions: data");
        TEXT_PAGES.put("faq_support", "Questions: support");
    }

    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private volatile boolean deprecated;
    private volatile String deprecationLink;

    public ApiServer(int port) throws IOException {
        super(port, "api-stand-in");
    }

    /**
     * Switches the deprecation notice. A link containing "://" is sent as the Android deep link,
     * any other non-null link as the package name to open in the store; null sends no link.
     */
    public void setDeprecation(boolean deprecated, String link) {
        this.deprecationLink = link;
        this.deprecated = deprecated;
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The requests whose path starts with the prefix, e.g. "/v2/feedback". */
    public List<Received> received(String pathPrefix) {
        List<Received> result = new ArrayList<>();
        for (Received request : received) {
            if (request.uri().startsWith(pathPrefix)) {
                result.add(request);
            }
        }
        return result;
    }

    @Override
    void handle(HttpExchange exchange) throws IOException {
        try {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            String body = Support.readBody(exchange);
            received.add(new Received(exchange.getRequestMethod(),
                    exchange.getRequestURI().getRawPath() + (rawQuery == null ? "" : "?" + rawQuery), body));
            dispatch(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, error("SERVER_ERROR"));
        } finally {
            exchange.close();
        }
    }

    private void dispatch(HttpExchange exchange, String method, String path, String body) throws IOException {
        String[] parts = path.split("/");
        if ("GET".equals(method)) {
            if (path.equals("/deprecation")) {
                deprecation(exchange);
            } else if (path.equals("/v2/routes")) {
                routes(exchange);
            } else if (path.equals("/v2/departures")) {
                departures(exchange);
            } else if (path.equals("/v2/departures/details")) {
                departureDetails(exchange);
            } else if (path.equals("/v2/places")) {
                places(exchange);
            } else if (path.equals("/v2/places/autocomplete/suggestions")) {
                suggestions(exchange);
            } else if (path.startsWith("/v2/places/autocomplete/details/") && parts.length == 7) {
                suggestionDetails(exchange, parts[5], parts[6]);
            } else if (path.equals("/v2/features")) {
                features(exchange);
            } else if (path.startsWith("/v2/links/") && path.endsWith("/ticketing/apps") && parts.length == 6) {
                sendJson(exchange, 200, obj("android",
                        obj("package_name", TransitNetwork.PROVIDERS.get("city_transit").packageName())));
            } else if ((path.startsWith("/v2/links/") || path.startsWith("/v2/text/")) && parts.length == 4) {
                linkPage(exchange, parts[2] + "/" + parts[3]);
            } else if (path.startsWith("/v2/text/") && parts.length == 5) {
                textPage(exchange, parts[3], parts[4]);
            } else if (path.startsWith("/icons/") && path.endsWith(".png") && parts.length == 3) {
                String name = parts[2].substring(0, parts[2].length() - 4);
                Support.send(exchange, 200, "image/png", ICONS.computeIfAbsent(name, Support::iconPng));
            } else {
                notFound(exchange);
            }
        } else if ("POST".equals(method)) {
            JsonElement json;
            try {
                json = new JsonParser().parse(body);
            } catch (JsonSyntaxException e) {
                json = null;
            }
            if (json == null || !json.isJsonObject()) {
                sendJson(exchange, 400, error("INVALID_BODY"));
            } else if (path.equals("/v2/preferences")) {
                preferences(exchange, json.getAsJsonObject());
            } else if (path.equals("/v2/feedback/routes") || path.equals("/v2/journeys/tracked")
                    || path.equals("/v2/details") || path.equals("/v2/preferences/departures")) {
                sendJson(exchange, 200, new JsonObject());
            } else {
                notFound(exchange);
            }
        } else if ("DELETE".equals(method) && path.startsWith("/v2/preferences/departures/") && parts.length == 5) {
            sendJson(exchange, 200, new JsonObject());
        } else {
            notFound(exchange);
        }
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        sendJson(exchange, 404, error("NOT_FOUND"));
    }

    private void deprecation(HttpExchange exchange) throws IOException {
        boolean german = "de".equals(language(exchange));
        if (!deprecated) {
            sendJson(exchange, 200, obj("deprecated", false, "notice", null));
            return;
        }
        String link = deprecationLink;
        JsonObject linkJson = link == null ? null : link.contains("://")
                ? obj("android_deep_link_url", link, "android_package_name", "")
                : obj("android_deep_link_url", "", "android_package_name", link);
        sendJson(exchange, 200, obj("deprecated", true, "notice", obj(
                "title", german ? "Neue Version verfügbar" : "New version available",
                "description", german
                        ? "Diese Version der App wird bald nicht mehr unterstützt."
                        : "This version of the app will soon no longer be supported.",
                "link", linkJson)));
    }

    private void routes(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double[] from = latLng(query.get("from"));
        double[] to = latLng(query.get("to"));
        if (from == null || to == null) {
            sendJson(exchange, 400, error("MISSING_PARAMETER"));
            return;
        }
        Long at = parseDate(query.get("at"));
        boolean arriveBy = "arrival".equals(query.get("by"));
        Set<String> types = new LinkedHashSet<>();
        String modes = query.get("modes_of_transport");
        if (modes != null) {
            for (String mode : modes.split(",")) {
                if (ROUTE_TYPES.contains(mode.trim())) {
                    types.add(mode.trim());
                }
            }
        }
        sendJson(exchange, 200, TransitNetwork.routes(base(exchange), from, label(query.get("from_label"), "Start"),
                to, label(query.get("to_label"), "Destination"),
                at == null ? System.currentTimeMillis() : at, arriveBy, types, language(exchange)));
    }

    private static String label(String value, String fallback) {
        return value == null || value.trim().isEmpty() ? fallback : value;
    }

    private void departures(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double[] centre = latLng(query.get("center"));
        if (centre == null) {
            sendJson(exchange, 400, error("MISSING_PARAMETER"));
            return;
        }
        Long at = parseDate(query.get("at"));
        sendJson(exchange, 200, TransitNetwork.departures(base(exchange), centre,
                at == null ? System.currentTimeMillis() : at, language(exchange)));
    }

    private void departureDetails(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double[] origin = latLng(query.get("from"));
        if (origin != null && query.containsKey("place")) {
            TransitNetwork.SharingPlace place = TransitNetwork.sharingPlace(query.get("place"));
            if (place != null && !"parking".equals(place.type())) {
                sendJson(exchange, 200, TransitNetwork.sharingDetails(base(exchange), place, origin,
                        System.currentTimeMillis()));
                return;
            }
        } else if (origin != null) {
            TransitNetwork.Line line = TransitNetwork.line(query.get("line"));
            TransitNetwork.Station station = TransitNetwork.STATIONS.get(query.get("station"));
            int direction = "-1".equals(query.get("direction")) ? -1 : 1;
            if (line != null && station != null && line.index(station) >= 0 && line.terminus(direction) != station) {
                try {
                    long time = Long.parseLong(query.get("time"));
                    sendJson(exchange, 200, TransitNetwork.ptDetails(base(exchange), line, direction, station, time,
                            origin, language(exchange)));
                    return;
                } catch (NumberFormatException e) {
                    // falls through to not found
                }
            }
        }
        notFound(exchange);
    }

    private void places(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double[] centre = latLng(query.get("center"));
        if (centre == null) {
            sendJson(exchange, 400, error("MISSING_PARAMETER"));
            return;
        }
        sendJson(exchange, 200, TransitNetwork.places(base(exchange), centre,
                number(query.get("radius"), 1000), (int) number(query.get("cars_per_provider"), 1),
                (int) number(query.get("bike_stations_per_provider"), 1), System.currentTimeMillis()));
    }

    private static double number(String value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void suggestions(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String text = query.get("q");
        sendJson(exchange, 200, obj("places", TransitNetwork.suggestions(base(exchange),
                text == null ? "" : text, latLng(query.get("around")))));
    }

    private void suggestionDetails(HttpExchange exchange, String provider, String id) throws IOException {
        TransitNetwork.NamedPlace place = TransitNetwork.namedPlace(provider, id);
        if (place == null) {
            notFound(exchange);
        } else {
            sendJson(exchange, 200, obj("place", TransitNetwork.suggestion(base(exchange), place, true)));
        }
    }

    private void features(HttpExchange exchange) throws IOException {
        double[] location = latLng(query(exchange).get("location"));
        List<String> features = location != null && TransitNetwork.inServiceArea(location[0], location[1])
                ? List.of("departures_monitor", "crowdsourcing") : List.of();
        sendJson(exchange, 200, obj("enabled_features", features));
    }

    /** The profile kept for the USER_ID header, updated by the fields sent; "" clears home/work. */
    private void preferences(HttpExchange exchange, JsonObject sent) throws IOException {
        String user = exchange.getRequestHeaders().getFirst("USER_ID");
        JsonObject profile = profiles.computeIfAbsent(user == null ? "" : user,
                key -> obj("push_enabled", false, "home", null, "work", null));
        synchronized (profile) {
            if (sent.has("push_enabled")) {
                profile.add("push_enabled", sent.get("push_enabled"));
            }
            for (String key : new String[]{"home", "work"}) {
                if (sent.has(key)) {
                    JsonElement value = sent.get(key);
                    profile.add(key, value.isJsonObject() ? value : JsonNull.INSTANCE);
                }
            }
            sendJson(exchange, 200, profile.deepCopy());
        }
    }

    private void textPage(HttpExchange exchange, String page, String applicationId) throws IOException {
        String title = TEXT_PAGES.get(page);
        if (title == null) {
            sendHtml(exchange, 404, html("Not found", "en", "<p>No page named " + escape(page) + ".</p>", ""));
            return;
        }
        String language = language(exchange);
        String body = "<p>This is the page \"" + escape(page) + "\" of " + escape(applicationId)
                + " in the language \"" + escape(language) + "\".</p>";
        String script = "";
        if ("about".equals(page)) {
            body += "<p>Version (##VERSION##)</p>";
            script = "<script>if (window.htmlOut) {"
                    + " htmlOut.replaceVersionPlaceholder(document.documentElement.outerHTML); }</script>";
        }
        sendHtml(exchange, 200, html(title, language, body, script));
    }

    /**
     * The pages behind the feature link endpoints of application.conf (serviceDisruptions.endpoint,
     * wheelChairAccessibleStations.endpoint, buyTickets.webLinkEndpoint), made from the built-in city.
     */
    private void linkPage(HttpExchange exchange, String endpoint) throws IOException {
        StringBuilder body = new StringBuilder("<ul>");
        String title;
        if ("text/service_disruptions".equals(endpoint)) {
            title = "Service disruptions";
            for (TransitNetwork.Line line : TransitNetwork.LINES) {
                if (line.alertHeader() != null) {
                    body.append("<li><b>").append(line.id()).append("</b> ").append(escape(line.alertHeader()))
                            .append(": ").append(escape(line.alertText())).append("</li>");
                }
            }
        } else if ("text/wheelchair_stations".equals(endpoint)) {
            title = "Wheelchair accessible stations";
            for (TransitNetwork.Station station : TransitNetwork.STATIONS.values()) {
                if (station.stepFree()) {
                    body.append("<li>").append(escape(station.name())).append("</li>");
                }
            }
        } else if ("links/tickets".equals(endpoint)) {
            title = "Buy tickets";
            body.append("<li>Single ticket, up to 10 km: 3.00 EUR</li><li>Single ticket, longer trips: 3.80 EUR</li>");
        } else {
            notFound(exchange);
            return;
        }
        sendHtml(exchange, 200, html(title, language(exchange), body.append("</ul>").toString(), ""));
    }

    private static String html(String title, String language, String body, String script) {
        return "<!DOCTYPE html><html lang=\"" + escape(language) + "\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title>"
                + "<script>function switch_ga() { document.body.setAttribute('data-analytics', 'off'); }</script>"
                + "</head><body><h1>" + escape(title) + "</h1>" + body + script + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
