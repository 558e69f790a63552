// Stand-in for Google's geocoding web service (GET maps/api/geocode/json with latlng= or
// address=, as called by common/data/google/GoogleRetrofitService). Plain HTTP on
// 127.0.0.1:8090 by default, answering from a small built-in gazetteer of one city. Not part of
// the app.
package io.dortatia.apt.stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static io.dortatia.apt.stubs.server.Support.distance;
import static io.dortatia.apt.stubs.server.Support.obj;
import static io.dortatia.apt.stubs.server.Support.sendJson;

/**
 * Answers latlng= with up to three gazetteer entries nearest the point and address= with the
 * entries containing every word of the text, and wraps both in Google-style result objects.
 * Unknown paths and methods get 404 NOT_FOUND, bad or missing parameters get 400 INVALID_REQUEST,
 * and runtime failures get 500 UNKNOWN_ERROR. The exchange is closed in every case.
 */
public final class GeocodingServer extends StandInServer {

    public static final int DEFAULT_PORT = 8090;
    /** Reverse geocoding finds nothing farther than this from every entry. */
    private static final double MAX_REVERSE_DISTANCE = 50_000;

    record Entry(String street, String number, String postcode, String district, double lat, double lng) {
    }

    private static final List<Entry> GAZETTEER = List.of(
            new Entry("Alexanderplatz", "1", "10178", "Mitte", 52.5219, 13.4132),
            new Entry("Karl-Liebknecht-Straße", "5", "10178", "Mitte", 52.5207, 13.4086),
            new Entry("Rosenthaler Straße", "40", "10178", "Mitte", 52.5262, 13.4020),
            new Entry("Friedrichstraße", "100", "10117", "Mitte", 52.5200, 13.3875),
            new Entry("Unter den Linden", "40", "10117", "Mitte", 52.5170, 13.3889),
            new Entry("Pariser Platz", "1", "10117", "Mitte", 52.5163, 13.3795),
            new Entry("Potsdamer Platz", "1", "10785", "Tiergarten", 52.5096, 13.3760),
            new Entry("Leipziger Straße", "60", "10117", "Mitte", 52.5100, 13.3900),
            new Entry("Invalidenstraße", "50", "10557", "Moabit", 52.5251, 13.3710),
            new Entry("Torstraße", "120", "10119", "Mitte", 52.5291, 13.4010),
            new Entry("Schönhauser Allee", "10", "10119", "Prenzlauer Berg", 52.5325, 13.4120),
            new Entry("Köpenicker Straße", "30", "10179", "Mitte", 52.5090, 13.4260),
            new Entry("Karl-Marx-Allee", "70", "10243", "Friedrichshain", 52.5176, 13.4290),
            new Entry("Warschauer Straße", "30", "10243", "Friedrichshain", 52.5058, 13.4491),
            new Entry("Mühlenstraße", "3", "10243", "Friedrichshain", 52.5050, 13.4397),
            new Entry("Oranienstraße", "25", "10999", "Kreuzberg", 52.5009, 13.4182),
            new Entry("Adalbertstraße", "4", "10999", "Kreuzberg", 52.4990, 13.4185));


    public GeocodingServer(int port) throws IOException {
        super(port, "geocoding-stand-in");
    }

    @Override
    void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())
                    || !"/maps/api/geocode/json".equals(exchange.getRequestURI().getPath())) {
                sendJson(exchange, 404, obj("results", List.of(), "status", "NOT_FOUND"));
                return;
            }
            // Any key parameter is ignored, so a request without one still gets results here,
            // unlike Google's service, which answers REQUEST_DENIED without a valid key.
            Map<String, String> query = Support.query(exchange);
            String language = query.getOrDefault("language", "en");
            List<Entry> found;
            if (query.containsKey("latlng")) {
                double[] point = Support.latLng(query.get("latlng"));
                if (point == null) {
                    sendJson(exchange, 400, obj("results", List.of(), "status", "INVALID_REQUEST"));
                    return;
                }
                found = nearest(point[0], point[1]);
            } else if (query.containsKey("address")) {
                found = matching(query.get("address"));
            } else {
                sendJson(exchange, 400, obj("results", List.of(), "status", "INVALID_REQUEST"));
                return;
            }
            List<JsonObject> results = new ArrayList<>();
            for (Entry entry : found) {
                results.add(result(entry, language));
            }
            sendJson(exchange, 200, obj("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, obj("results", List.of(), "status", "UNKNOWN_ERROR"));
        } finally {
            exchange.close();
        }
    }

    /** Up to three entries, nearest first, none beyond MAX_REVERSE_DISTANCE. */
    private static List<Entry> nearest(double lat, double lng) {
        List<Entry> result = new ArrayList<>();
        for (Entry entry : GAZETTEER) {
            if (distance(lat, lng, entry.lat, entry.lng) <= MAX_REVERSE_DISTANCE) {
                result.add(entry);
            }
        }
        result.sort(Comparator.comparingDouble(e -> distance(lat, lng, e.lat, e.lng)));
        return result.subList(0, Math.min(3, result.size()));
    }

    /** Entries whose full address contains every word of the text (case-insensitive). */
    private static List<Entry> matching(String text) {
        String[] words = text.toLowerCase(Locale.ROOT).replace(",", " ").trim().split("\\s+");
        List<Entry> result = new ArrayList<>();
        for (Entry entry : GAZETTEER) {
            String address = formatted(entry, "de").toLowerCase(Locale.ROOT);
            boolean all = !text.trim().isEmpty();
            for (String word : words) {
                all &= address.contains(word);
            }
            if (all) {
                result.add(entry);
            }
        }
        return result;
    }

    private static String country(String language) {
        return language.toLowerCase(Locale.ROOT).startsWith("de") ? "Deutschland" : "Germany";
    }

    private static String formatted(Entry entry, String language) {
        return entry.street + " " + entry.number + ", " + entry.postcode + " Berlin, " + country(language);
    }

    private static JsonObject result(Entry entry, String language) {
        return obj(
                "formatted_address", formatted(entry, language),
                "geometry", obj("location", obj("lat", entry.lat, "lng", entry.lng), "location_type", "ROOFTOP"),
                "address_components", List.of(
                        component(entry.number, entry.number, "street_number"),
                        component(entry.street, entry.street, "route"),
                        component(entry.district, entry.district, "sublocality", "political"),
                        component("Berlin", "Berlin", "locality", "political"),
                        component(country(language), "DE", "country", "political"),
                        component(entry.postcode, entry.postcode, "postal_code")),
                "types", List.of("street_address"));
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        return obj("long_name", longName, "short_name", shortName, "types", List.of(types));
    }
}
