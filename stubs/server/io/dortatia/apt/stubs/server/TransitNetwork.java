// Part of the stand-in for the app's own API server: a small built-in city (stations, lines with
// timetables, bike stations, cars, parking, named places) and the answers computed from it:
// routes, departures, departure details, places and autocomplete entries. Not part of the app.
package io.dortatia.apt.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static io.dortatia.apt.stubs.server.Support.MINUTE;
import static io.dortatia.apt.stubs.server.Support.date;
import static io.dortatia.apt.stubs.server.Support.distance;
import static io.dortatia.apt.stubs.server.Support.obj;
import static io.dortatia.apt.stubs.server.Support.polyline;

final class TransitNetwork {

    static final double CITY_LAT = 52.5200;
    static final double CITY_LNG = 13.4050;
    /** Radius around the city centre that the service covers (features, departures). */
    static final double SERVICE_RADIUS = 30_000;
    /** Routes starting inside this box get region support "beta". */
    static final double[] BETA_BOX = {52.495, 13.430, 52.515, 13.470};

    private static final double WALK_SPEED = 1.4;
    private static final double BIKE_SPEED = 4.2;
    private static final double CAR_SPEED = 8.0;
    private static final double DETOUR = 1.2;
    private static final String WALK_COLOR = "#9E9E9E";

    record Station(String id, String name, double lat, double lng, boolean stepFree) {
    }

    record Line(String id, String mode, String color, int headway, double speed, int delay,
                List<Station> stations, String alertHeader, String alertText) {
        int offset() {
            return Math.floorMod(id.hashCode(), headway);
        }

        int index(Station station) {
            return stations.indexOf(station);
        }

        /** Minutes from the first station of the direction to station i. */
        int minutesTo(int direction, int i) {
            int minutes = 0;
            int start = direction > 0 ? 0 : stations.size() - 1;
            for (int k = start; k != i; k += direction) {
                Station a = stations.get(k);
                Station b = stations.get(k + direction);
                minutes += Math.max(1, (int) Math.round(distance(a.lat, a.lng, b.lat, b.lng) / speed / 60 + 0.5));
            }
            return minutes;
        }

        Station terminus(int direction) {
            return direction > 0 ? stations.get(stations.size() - 1) : stations.get(0);
        }

        /** Scheduled departure at station i in the direction, the first at or after the time. */
        long nextDeparture(int direction, int i, long notBefore) {
            long cumulative = minutesTo(direction, i) * MINUTE;
            long period = headway * MINUTE;
            long base = notBefore - cumulative - offset() * MINUTE;
            long k = Math.floorDiv(base + period - 1, period);
            return k * period + offset() * MINUTE + cumulative;
        }
    }

    record Provider(String key, String displayName, String packageName, String color) {
    }

    record SharingPlace(String id, String type, String provider, String name, double lat, double lng,
                        int capacity, String model) {
    }

    record NamedPlace(String id, String provider, String name, String address, double lat, double lng,
                      boolean coordinatesInList) {
    }

    static final Map<String, Provider> PROVIDERS = new LinkedHashMap<>();
    static final Map<String, Station> STATIONS = new LinkedHashMap<>();
    static final List<Line> LINES = new ArrayList<>();
    static final List<SharingPlace> SHARING = new ArrayList<>();
    static final List<NamedPlace> NAMED = new ArrayList<>();

    static {
        provider("city_transit", "City Transit", "org.example.citytransit.tickets", "#00549F");
        provider("city_routing", "City Routing", "", "#607D8B");
        provider("taxi_central", "Taxi Central", "org.example.taxicentral", "#F9B000");
        provider("velo_share", "VeloShare", "org.example.veloshare", "#00A651");
        provider("city_car", "CityCar", "org.example.citycar", "#0072BC");
        provider("ride_along", "RideAlong", "org.example.ridealong", "#7B1FA2");

        station("hbf", "Hauptbahnhof", 52.5251, 13.3694, true);
        station("friedrichstr", "Friedrichstraße", 52.5202, 13.3870, true);
        station("hackescher", "Hackescher Markt", 52.5226, 13.4024, false);
        station("alex", "Alexanderplatz", 52.5215, 13.4113, true);
        station("jannowitz", "Jannowitzbrücke", 52.5153, 13.4180, true);
        station("ostbhf", "Ostbahnhof", 52.5103, 13.4348, true);
        station("warschauer", "Warschauer Straße", 52.5058, 13.4491, false);
        station("rosenthaler", "Rosenthaler Platz", 52.5297, 13.4015, false);
        station("senefelder", "Senefelderplatz", 52.5325, 13.4126, false);
        station("brandenburger", "Brandenburger Tor", 52.5164, 13.3811, true);
        station("potsdamer", "Potsdamer Platz", 52.5096, 13.3760, true);
        station("kotti", "Kottbusser Tor", 52.4990, 13.4180, false);
        station("moritzplatz", "Moritzplatz", 52.5036, 13.4108, true);
        station("spittelmarkt", "Spittelmarkt", 52.5113, 13.4040, false);
        station("nordbahnhof", "Nordbahnhof", 52.5319, 13.3886, true);

        line("S5", "train", "#EB7405", 10, 11, 0, null, null,
                "hbf", "friedrichstr", "hackescher", "alex", "jannowitz", "ostbhf", "warschauer");
        line("U2", "subway", "#DA421E", 5, 9, 0, null, null,
                "potsdamer", "spittelmarkt", "alex", "senefelder");
        line("U8", "subway", "#224F86", 5, 9, 0, "Construction work",
                "Between Moritzplatz and Kottbusser Tor trains run every 10 minutes.",
                "rosenthaler", "alex", "jannowitz", "moritzplatz", "kotti");
        line("M1", "tram", "#BE1414", 10, 6, 2, null, null,
                "friedrichstr", "hackescher", "rosenthaler");
        line("M10", "tram", "#D6336C", 10, 6, 3, null, null,
                "hbf", "nordbahnhof", "rosenthaler", "senefelder");
        line("100", "bus", "#A5027D", 10, 5.5, 0, "Diversion",
                "Stop Spittelmarkt is moved 100 m towards Leipziger Straße.",
                "hbf", "brandenburger", "potsdamer", "spittelmarkt", "moritzplatz", "kotti");

        sharing("vs-alex", "bike_sharing", "velo_share", "VeloShare Alexanderplatz", 52.5222, 13.4135, 12, null);
        sharing("vs-hackescher", "bike_sharing", "velo_share", "VeloShare Hackescher Markt", 52.5232, 13.4018, 8, null);
        sharing("vs-friedrichstr", "bike_sharing", "velo_share", "VeloShare Friedrichstraße", 52.5196, 13.3880, 10, null);
        sharing("vs-ostbhf", "bike_sharing", "velo_share", "VeloShare Ostbahnhof", 52.5097, 13.4341, 14, null);
        sharing("vs-potsdamer", "bike_sharing", "velo_share", "VeloShare Potsdamer Platz", 52.5090, 13.3772, 16, null);
        sharing("vs-kotti", "bike_sharing", "velo_share", "VeloShare Kottbusser Tor", 52.4996, 13.4172, 9, null);
        sharing("cc-1", "car_sharing", "city_car", "Karl-Liebknecht-Straße 5", 52.5207, 13.4086, 0, "Electric Compact");
        sharing("cc-2", "car_sharing", "city_car", "Rosenthaler Straße 40", 52.5262, 13.4020, 0, "City Hatchback");
        sharing("cc-3", "car_sharing", "city_car", "Leipziger Straße 60", 52.5100, 13.3900, 0, "Family Van");
        sharing("cc-4", "car_sharing", "city_car", "Köpenicker Straße 30", 52.5090, 13.4260, 0, "Electric Compact");
        sharing("park-alex", "parking", "city_transit", "Parking Alexanderplatz", 52.5235, 13.4150, 400, null);
        sharing("park-ostbhf", "parking", "city_transit", "Parking Ostbahnhof", 52.5110, 13.4370, 250, null);

        for (Station station : STATIONS.values()) {
            NAMED.add(new NamedPlace(station.id, "city_transit", station.name, stationAddress(station),
                    station.lat, station.lng, true));
        }
        named("unter-den-linden", "Unter den Linden", "10117 Berlin", 52.5170, 13.3889, true);
        named("karl-marx-allee", "Karl-Marx-Allee", "10243 Berlin", 52.5176, 13.4290, false);
        named("oranienstrasse", "Oranienstraße", "10999 Berlin", 52.5009, 13.4182, false);
        named("torstrasse", "Torstraße", "10119 Berlin", 52.5291, 13.4010, true);
        named("museumsinsel", "Museumsinsel", "Bodestraße, 10178 Berlin", 52.5169, 13.4019, false);
        named("fernsehturm", "Fernsehturm", "Panoramastraße 1A, 10178 Berlin", 52.5208, 13.4094, true);
        named("gendarmenmarkt", "Gendarmenmarkt", "10117 Berlin", 52.5137, 13.3927, false);
        named("east-side-gallery", "East Side Gallery", "Mühlenstraße, 10243 Berlin", 52.5050, 13.4397, true);
    }

    private TransitNetwork() {
    }

    private static void provider(String key, String name, String packageName, String color) {
        PROVIDERS.put(key, new Provider(key, name, packageName, color));
    }

    private static void station(String id, String name, double lat, double lng, boolean stepFree) {
        STATIONS.put(id, new Station(id, name, lat, lng, stepFree));
    }

    private static void line(String id, String mode, String color, int headway, double speed, int delay,
                             String alertHeader, String alertText, String... stationIds) {
        List<Station> stations = new ArrayList<>();
        for (String stationId : stationIds) {
            stations.add(STATIONS.get(stationId));
        }
        LINES.add(new Line(id, mode, color, headway, speed, delay, stations, alertHeader, alertText));
    }

    private static void sharing(String id, String type, String provider, String name, double lat, double lng,
                                int capacity, String model) {
        SHARING.add(new SharingPlace(id, type, provider, name, lat, lng, capacity, model));
    }

    private static void named(String id, String name, String address, double lat, double lng, boolean inList) {
        NAMED.add(new NamedPlace(id, "places", name, address, lat, lng, inList));
    }

    private static String stationAddress(Station station) {
        List<String> names = new ArrayList<>();
        for (Line line : linesAt(station)) {
            names.add(line.id);
        }
        return String.join(", ", names) + " · Berlin";
    }

    // ---- lookups ----

    static List<Line> linesAt(Station station) {
        List<Line> result = new ArrayList<>();
        for (Line line : LINES) {
            if (line.stations.contains(station)) {
                result.add(line);
            }
        }
        return result;
    }

    static Line line(String id) {
        for (Line line : LINES) {
            if (line.id.equals(id)) {
                return line;
            }
        }
        return null;
    }

    static SharingPlace sharingPlace(String id) {
        for (SharingPlace place : SHARING) {
            if (place.id.equals(id)) {
                return place;
            }
        }
        return null;
    }

    static List<Station> stationsNear(double lat, double lng, double radius) {
        List<Station> result = new ArrayList<>();
        for (Station station : STATIONS.values()) {
            if (distance(lat, lng, station.lat, station.lng) <= radius) {
                result.add(station);
            }
        }
        result.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng)));
        return result;
    }

    static List<SharingPlace> sharingNear(String type, double lat, double lng, double radius) {
        List<SharingPlace> result = new ArrayList<>();
        for (SharingPlace place : SHARING) {
            if (place.type.equals(type) && distance(lat, lng, place.lat, place.lng) <= radius) {
                result.add(place);
            }
        }
        result.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
        return result;
    }

    /** Bikes at a station, changing every ten minutes of the given time. */
    static int availableBikes(SharingPlace place, long time) {
        long slot = time / (10 * MINUTE);
        return Math.floorMod(place.id.hashCode() + slot * 7, place.capacity + 1);
    }

    static boolean inServiceArea(double lat, double lng) {
        return distance(lat, lng, CITY_LAT, CITY_LNG) <= SERVICE_RADIUS;
    }

    static boolean inBetaRegion(double lat, double lng) {
        return lat >= BETA_BOX[0] && lat <= BETA_BOX[2] && lng >= BETA_BOX[1] && lng <= BETA_BOX[3];
    }

    // ---- JSON pieces ----

    static String icon(String base, String name) {
        return base + "/icons/" + name + ".png";
    }

    static JsonObject providerAttributes(String base, Set<String> keys) {
        JsonObject result = new JsonObject();
        for (String key : keys) {
            Provider provider = PROVIDERS.get(key);
            result.add(key, obj(
                    "display_name", provider.displayName,
                    "android_package_name", provider.packageName,
                    "android_play_store_url", "",
                    "ios_app_url", "",
                    "provider_icon_url", icon(base, "provider_" + key)));
        }
        return result;
    }

    private static List<JsonObject> alerts(Line line, String language) {
        if (line.alertHeader == null) {
            return Collections.emptyList();
        }
        String header = line.alertHeader;
        if ("de".equals(language)) {
            header = "Construction work".equals(header) ? "Bauarbeiten" : "Umleitung";
        }
        return List.of(obj("header", header, "description", line.alertText));
    }

    // ---- legs: one segment of a route ----

    record StopTime(String name, double lat, double lng, long time, long actual, String platform) {
    }

    static final class Leg {
        String mode;
        String color;
        String icon;
        String name;
        String shortName;
        final List<StopTime> stops = new ArrayList<>();
        final List<double[]> path = new ArrayList<>();
        List<JsonObject> alerts = Collections.emptyList();
        List<JsonObject> nextDepartures = Collections.emptyList();
        double metres;

        long start() {
            return stops.get(0).actual;
        }

        long end() {
            return stops.get(stops.size() - 1).actual;
        }

        JsonObject toJson(String base) {
            List<JsonObject> stopsJson = new ArrayList<>();
            for (StopTime stop : stops) {
                stopsJson.add(obj(
                        "name", stop.name,
                        "datetime", date(stop.time),
                        "actual_datetime", date(stop.actual),
                        "lat", stop.lat,
                        "lng", stop.lng,
                        "properties", stop.platform == null ? null : obj("platform", stop.platform)));
            }
            return obj(
                    "travel_mode", mode,
                    "color", color,
                    "icon_url", icon(base, icon),
                    "name", name,
                    "short_name", shortName,
                    "description", null,
                    "stops", stopsJson,
                    "alerts", alerts,
                    "number_of_stops", stops.size() - 1,
                    "next_departures", nextDepartures,
                    "polyline", polyline(path.toArray(new double[0][])),
                    "start_time", start(),
                    "end_time", end(),
                    "duration", end() - start());
        }
    }

    /** A walk, ride, drive... between two points along an L-shaped street path. */
    static Leg moveLeg(String mode, String color, String nameA, double latA, double lngA,
                       String nameB, double latB, double lngB, long start, double speed) {
        double metres = distance(latA, lngA, latB, lngB) * DETOUR;
        long minutes = Math.max(1, (long) Math.ceil(metres / speed / 60));
        Leg leg = new Leg();
        leg.mode = mode;
        leg.color = color;
        leg.icon = "mode_" + mode;
        leg.metres = metres;
        leg.stops.add(new StopTime(nameA, latA, lngA, start, start, null));
        long end = start + minutes * MINUTE;
        leg.stops.add(new StopTime(nameB, latB, lngB, end, end, null));
        leg.path.add(new double[]{latA, lngA});
        leg.path.add(new double[]{latA, lngB});
        leg.path.add(new double[]{latB, lngB});
        return leg;
    }

    /** Standing still at one point: setup, parking, change or a vehicle waiting (stationary). */
    static Leg stayLeg(String mode, String color, String iconName, String name, double lat, double lng,
                       long start, long minutes) {
        Leg leg = new Leg();
        leg.mode = mode;
        leg.color = color;
        leg.icon = iconName;
        leg.stops.add(new StopTime(name, lat, lng, start, start, null));
        leg.stops.add(new StopTime(name, lat, lng, start + minutes * MINUTE, start + minutes * MINUTE, null));
        leg.path.add(new double[]{lat, lng});
        return leg;
    }

    /** A ride on a line from station index 'from' to index 'to', departing (scheduled) at 'departure'. */
    static Leg rideLeg(Line line, int from, int to, long departure, String base, double[] origin,
                       String language) {
        int direction = to > from ? 1 : -1;
        long tripStart = departure - line.minutesTo(direction, from) * MINUTE;
        Leg leg = new Leg();
        leg.mode = line.mode;
        leg.color = line.color;
        leg.icon = "mode_" + line.mode;
        leg.shortName = line.id;
        leg.name = line.terminus(direction).name;
        leg.alerts = alerts(line, language);
        for (int i = from; ; i += direction) {
            Station station = line.stations.get(i);
            long time = tripStart + line.minutesTo(direction, i) * MINUTE;
            String platform = "train".equals(line.mode) || "subway".equals(line.mode)
                    ? (direction > 0 ? "1" : "2") : null;
            leg.stops.add(new StopTime(station.name, station.lat, station.lng, time,
                    time + line.delay * MINUTE, platform));
            leg.path.add(new double[]{station.lat, station.lng});
            if (i != from) {
                Station previous = line.stations.get(i - direction);
                leg.metres += distance(previous.lat, previous.lng, station.lat, station.lng);
            }
            if (i == to) {
                break;
            }
        }
        List<JsonObject> next = new ArrayList<>();
        long following = departure;
        for (int k = 0; k < 3; k++) {
            following = line.nextDeparture(direction, from, following + MINUTE);
            next.add(obj(
                    "departure_time", date(following + line.delay * MINUTE),
                    "details_link", detailsLink(base, line, direction, line.stations.get(from), following, origin)));
        }
        leg.nextDepartures = next;
        return leg;
    }

    static String detailsLink(String base, Line line, int direction, Station station, long departure,
                              double[] origin) {
        return base + "/v2/departures/details?line=" + line.id + "&direction=" + direction
                + "&station=" + station.id + "&time=" + departure + "&from=" + origin[0] + "," + origin[1];
    }

    static String sharingDetailsLink(String base, SharingPlace place, double[] origin) {
        return base + "/v2/departures/details?place=" + place.id + "&from=" + origin[0] + "," + origin[1];
    }

    static JsonObject route(String base, String type, String provider, List<Leg> legs, String currency,
                            int amount, boolean estimated, JsonObject properties) {
        List<JsonObject> segments = new ArrayList<>();
        for (Leg leg : legs) {
            segments.add(leg.toJson(base));
        }
        return obj(
                "type", type,
                "provider", provider,
                "segments", segments,
                "price", obj("currency", currency, "amount", amount, "estimated", estimated),
                "properties", properties);
    }

    static JsonObject properties(int availableBikes, String model, List<JsonObject> companies) {
        return obj("available_bikes", availableBikes, "model", model, "companies", companies);
    }

    // ---- routes ----

    /** One ride of a public transport plan. */
    record Ride(Line line, int from, int to) {
    }

    /**
     * The routes answer for a search: public transport (one or two, with at most one change), walk,
     * own bike, bike sharing, car sharing, taxi and ride sharing, each when it makes sense for the distance and
     * the vehicles near the points. 'types' (may be empty = all) limits the route types.
     */
    static JsonObject routes(String base, double[] from, String fromLabel, double[] to, String toLabel,
                             long at, boolean arriveBy, Set<String> types, String language) {
        List<JsonObject> routes = new ArrayList<>();
        Set<String> providers = new LinkedHashSet<>();
        double direct = distance(from[0], from[1], to[0], to[1]);

        if (types.isEmpty() || types.contains("public_transport")) {
            List<List<Leg>> options = new ArrayList<>();
            for (List<Ride> plan : plans(from, to)) {
                List<Leg> legs = arriveBy
                        ? latestArrivingBy(plan, from, fromLabel, to, toLabel, at, base, language)
                        : schedule(plan, from, fromLabel, to, toLabel, at, base, language);
                if (legs != null) {
                    options.add(legs);
                }
            }
            options.sort(Comparator.comparingLong(legs -> arriveBy
                    ? -legs.get(0).start() : legs.get(legs.size() - 1).end()));
            for (List<Leg> legs : options.subList(0, Math.min(2, options.size()))) {
                double rideMetres = 0;
                for (Leg leg : legs) {
                    rideMetres += leg.shortName != null ? leg.metres : 0;
                }
                routes.add(route(base, "public_transport", "city_transit", legs, "EUR",
                        rideMetres < 10_000 ? 300 : 380, false, properties(0, null, List.of())));
                providers.add("city_transit");
            }
        }

        if ((types.isEmpty() || types.contains("walk")) && direct <= 5_000) {
            Leg walk = moveLeg("walking", WALK_COLOR, fromLabel, from[0], from[1], toLabel, to[0], to[1], 0, WALK_SPEED);
            List<Leg> legs = List.of(shifted(walk, at, arriveBy));
            routes.add(route(base, "walk", "city_routing", legs, "", 0, false, properties(0, null, List.of())));
            providers.add("city_routing");
        }

        if ((types.isEmpty() || types.contains("private_bike")) && direct > 1_000 && direct <= 15_000) {
            Leg ride = moveLeg("cycling", "#43A047", fromLabel, from[0], from[1], toLabel, to[0], to[1], 0, BIKE_SPEED);
            List<Leg> legs = List.of(shifted(ride, at, arriveBy));
            routes.add(route(base, "private_bike", "city_routing", legs, "", 0, false, properties(0, null, List.of())));
            providers.add("city_routing");
        }

        if ((types.isEmpty() || types.contains("bike_sharing")) && direct > 500) {
            SharingPlace pickup = firstWithBikes(sharingNear("bike_sharing", from[0], from[1], 1_200), at);
            List<SharingPlace> returns = sharingNear("bike_sharing", to[0], to[1], 1_200);
            if (pickup != null && !returns.isEmpty() && returns.get(0) != pickup) {
                SharingPlace drop = returns.get(0);
                Provider provider = PROVIDERS.get(pickup.provider);
                List<Leg> legs = new ArrayList<>();
                legs.add(moveLeg("walking", WALK_COLOR, fromLabel, from[0], from[1], pickup.name, pickup.lat, pickup.lng, 0, WALK_SPEED));
                legs.add(stayLeg("setup", provider.color, "mode_setup", pickup.name, pickup.lat, pickup.lng, legs.get(0).end(), 1));
                Leg ride = moveLeg("cycling", provider.color, pickup.name, pickup.lat, pickup.lng, drop.name, drop.lat, drop.lng, legs.get(1).end(), BIKE_SPEED);
                legs.add(ride);
                legs.add(stayLeg("parking", provider.color, "mode_parking", drop.name, drop.lat, drop.lng, ride.end(), 1));
                legs.add(moveLeg("walking", WALK_COLOR, drop.name, drop.lat, drop.lng, toLabel, to[0], to[1], legs.get(3).end(), WALK_SPEED));
                legs = shifted(legs, at, arriveBy);
                long rideMinutes = (ride.end() - ride.start()) / MINUTE;
                routes.add(route(base, "bike_sharing", pickup.provider, legs, "EUR",
                        (int) (100 * Math.max(1, Math.ceil(rideMinutes / 30.0))), false,
                        properties(availableBikes(pickup, at), null, List.of())));
                providers.add(pickup.provider);
            }
        }

        if ((types.isEmpty() || types.contains("car_sharing")) && direct > 1_000) {
            List<SharingPlace> cars = sharingNear("car_sharing", from[0], from[1], 1_000);
            if (!cars.isEmpty()) {
                SharingPlace car = cars.get(0);
                Provider provider = PROVIDERS.get(car.provider);
                List<Leg> legs = new ArrayList<>();
                legs.add(moveLeg("walking", WALK_COLOR, fromLabel, from[0], from[1], car.name, car.lat, car.lng, 0, WALK_SPEED));
                legs.add(stayLeg("setup", provider.color, "mode_setup", car.name, car.lat, car.lng, legs.get(0).end(), 2));
                Leg drive = moveLeg("driving", provider.color, car.name, car.lat, car.lng, toLabel, to[0], to[1], legs.get(1).end(), CAR_SPEED);
                legs.add(drive);
                legs.add(stayLeg("parking", provider.color, "mode_parking", toLabel, to[0], to[1], drive.end(), 3));
                legs = shifted(legs, at, arriveBy);
                long minutes = (legs.get(3).end() - legs.get(1).start()) / MINUTE;
                routes.add(route(base, "car_sharing", car.provider, legs, "EUR", (int) (29 * minutes), true,
                        properties(0, car.model, List.of())));
                providers.add(car.provider);
            }
        }

        if ((types.isEmpty() || types.contains("taxi")) && direct > 300) {
            Leg drive = moveLeg("driving", "#F9B000", fromLabel, from[0], from[1], toLabel, to[0], to[1], 0, CAR_SPEED);
            List<Leg> legs = List.of(shifted(drive, at, arriveBy));
            List<JsonObject> companies = List.of(
                    obj("name", "Taxi Central", "phone", "+49 30 1234567"),
                    obj("name", "City Cab", "phone", "+49 30 7654321"));
            routes.add(route(base, "taxi", "taxi_central", legs, "EUR",
                    (int) (390 + Math.round(drive.metres / 1000 * 200)), true, properties(0, null, companies)));
            providers.add("taxi_central");
        }

        if ((types.isEmpty() || types.contains("ride_sharing")) && direct > 2_000) {
            // Shared rides leave every quarter of an hour, at the earliest five minutes from now.
            Leg drive = moveLeg("driving", "#7B1FA2", fromLabel, from[0], from[1], toLabel, to[0], to[1], 0, CAR_SPEED * 0.8);
            long quarter = 15 * MINUTE;
            long pickup = arriveBy
                    ? Math.floorDiv(at - drive.end(), quarter) * quarter
                    : Math.floorDiv(at + 5 * MINUTE + quarter - 1, quarter) * quarter;
            drive = shifted(drive, pickup, false);
            routes.add(route(base, "ride_sharing", "ride_along", List.of(drive), "EUR",
                    (int) (150 + Math.round(drive.metres / 1000 * 90)), true, properties(0, null, List.of())));
            providers.add("ride_along");
        }

        boolean beta = inBetaRegion(from[0], from[1]);
        return obj(
                "routes", routes,
                "provider_attributes", providerAttributes(base, providers),
                "region", obj("support", beta ? "beta" : "full"));
    }

    private static SharingPlace firstWithBikes(List<SharingPlace> places, long at) {
        for (SharingPlace place : places) {
            if (availableBikes(place, at) > 0) {
                return place;
            }
        }
        return null;
    }

    /** The leg moved to start at 'at', or to end at 'at' when arriving by. */
    private static Leg shifted(Leg leg, long at, boolean arriveBy) {
        return shifted(List.of(leg), at, arriveBy).get(0);
    }

    private static List<Leg> shifted(List<Leg> legs, long at, boolean arriveBy) {
        long delta = arriveBy ? at - legs.get(legs.size() - 1).end() : at - legs.get(0).start();
        List<Leg> result = new ArrayList<>();
        for (Leg leg : legs) {
            Leg copy = new Leg();
            copy.mode = leg.mode;
            copy.color = leg.color;
            copy.icon = leg.icon;
            copy.name = leg.name;
            copy.shortName = leg.shortName;
            copy.metres = leg.metres;
            copy.path.addAll(leg.path);
            for (StopTime stop : leg.stops) {
                copy.stops.add(new StopTime(stop.name, stop.lat, stop.lng, stop.time + delta, stop.actual + delta, stop.platform));
            }
            result.add(copy);
        }
        return result;
    }

    /** Public transport plans between the stations nearest to the two points. */
    static List<List<Ride>> plans(double[] from, double[] to) {
        List<List<Ride>> plans = new ArrayList<>();
        List<Station> near = stationsNear(from[0], from[1], 1_500);
        List<Station> far = stationsNear(to[0], to[1], 1_500);
        if (near.isEmpty() || far.isEmpty()) {
            if (distance(from[0], from[1], to[0], to[1]) > 2_000) {
                plans.add(List.of(syntheticRide(from, to)));
            }
            return plans;
        }
        Station a = near.get(0);
        Station b = far.get(0);
        if (a == b) {
            return plans;
        }
        for (Line line : LINES) {
            if (line.stations.contains(a) && line.stations.contains(b)) {
                plans.add(List.of(new Ride(line, line.index(a), line.index(b))));
            }
        }
        if (plans.isEmpty()) {
            for (Line first : linesAt(a)) {
                for (Line second : linesAt(b)) {
                    if (first == second) {
                        continue;
                    }
                    for (Station change : first.stations) {
                        if (change != a && change != b && second.stations.contains(change)) {
                            plans.add(List.of(new Ride(first, first.index(a), first.index(change)),
                                    new Ride(second, second.index(change), second.index(b))));
                        }
                    }
                }
            }
        }
        return plans;
    }

    /** A regional bus for points outside the network: stops near both ends and about every 1.5 km. */
    private static Ride syntheticRide(double[] from, double[] to) {
        double metres = distance(from[0], from[1], to[0], to[1]);
        int count = Math.max(2, (int) Math.round(metres / 1_500) + 1);
        List<Station> stations = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double f = 0.05 + 0.9 * i / (count - 1);
            double lat = from[0] + (to[0] - from[0]) * f;
            double lng = from[1] + (to[1] - from[1]) * f;
            stations.add(new Station("x" + i, String.format(Locale.US, "Stop %d (%.3f, %.3f)", i + 1, lat, lng), lat, lng, false));
        }
        String id = "X" + (10 + Math.floorMod(Arrays.hashCode(from) + Arrays.hashCode(to), 90));
        Line line = new Line(id, "bus", "#5D4037", 20, 9, 0, stations, null, null);
        return new Ride(line, 0, count - 1);
    }

    /** The plan leaving 'leaveAt' at the earliest, with the first walk shifted so nobody waits. */
    static List<Leg> schedule(List<Ride> plan, double[] from, String fromLabel, double[] to, String toLabel,
                              long leaveAt, String base, String language) {
        Station board = plan.get(0).line.stations.get(plan.get(0).from);
        Leg firstWalk = moveLeg("walking", WALK_COLOR, fromLabel, from[0], from[1], board.name, board.lat, board.lng, leaveAt, WALK_SPEED);
        List<Leg> legs = new ArrayList<>();
        long time = firstWalk.end();
        for (int i = 0; i < plan.size(); i++) {
            Ride ride = plan.get(i);
            Station station = ride.line.stations.get(ride.from);
            if (i > 0) {
                Leg change = stayLeg("change", WALK_COLOR, "mode_change", station.name, station.lat, station.lng, time, 2);
                legs.add(change);
                time = change.end();
            }
            int direction = ride.to > ride.from ? 1 : -1;
            long departure = ride.line.nextDeparture(direction, ride.from, time);
            if (i > 0 && departure + ride.line.delay * MINUTE > time) {
                legs.add(stayLeg("waiting", WALK_COLOR, "mode_waiting", station.name, station.lat, station.lng, time,
                        (departure + ride.line.delay * MINUTE - time) / MINUTE));
            }
            Leg leg = rideLeg(ride.line, ride.from, ride.to, departure, base, from, language);
            legs.add(leg);
            time = leg.end();
        }
        long walkMinutes = (firstWalk.end() - firstWalk.start()) / MINUTE;
        legs.add(0, moveLeg("walking", WALK_COLOR, fromLabel, from[0], from[1], board.name, board.lat, board.lng,
                legs.get(0).start() - walkMinutes * MINUTE, WALK_SPEED));
        Station alight = plan.get(plan.size() - 1).line.stations.get(plan.get(plan.size() - 1).to);
        legs.add(moveLeg("walking", WALK_COLOR, alight.name, alight.lat, alight.lng, toLabel, to[0], to[1], time, WALK_SPEED));
        return legs;
    }

    /** The plan leaving latest that still arrives by 'arriveBy'; null if none within three hours. */
    static List<Leg> latestArrivingBy(List<Ride> plan, double[] from, String fromLabel, double[] to, String toLabel,
                                      long arriveBy, String base, String language) {
        List<Leg> best = null;
        long leaveAt = arriveBy - 180 * MINUTE;
        for (int i = 0; i < 200; i++) {
            List<Leg> legs = schedule(plan, from, fromLabel, to, toLabel, leaveAt, base, language);
            if (legs.get(legs.size() - 1).end() > arriveBy) {
                break;
            }
            best = legs;
            leaveAt = legs.get(0).start() + MINUTE;
        }
        return best;
    }

    // ---- departures ----

    /** Next departures of every line and direction at the stations near the centre, plus vehicles. */
    static JsonObject departures(String base, double[] centre, long at, String language) {
        List<JsonObject> departures = new ArrayList<>();
        List<Long> sortKeys = new ArrayList<>();
        Set<String> providers = new LinkedHashSet<>();
        List<Station> stations = stationsNear(centre[0], centre[1], 1_000);
        for (Station station : stations.subList(0, Math.min(5, stations.size()))) {
            double metres = distance(centre[0], centre[1], station.lat, station.lng);
            long walk = Math.max(1, (long) Math.ceil(metres * DETOUR / WALK_SPEED / 60)) * MINUTE;
            for (Line line : linesAt(station)) {
                int index = line.index(station);
                for (int direction : new int[]{1, -1}) {
                    if (line.terminus(direction) == station) {
                        continue;
                    }
                    long scheduled = line.nextDeparture(direction, index, at + walk);
                    long actual = scheduled + line.delay * MINUTE;
                    departures.add(obj(
                            "id", "pt-" + station.id + "-" + line.id + "-" + (direction > 0 ? "f" : "b"),
                            "type", "public_transport",
                            "provider", "city_transit",
                            "icon", icon(base, "mode_" + line.mode),
                            "color", line.color,
                            "location_name", station.name,
                            "walk_departure_time", date(actual - walk),
                            "vehicle_departure_time", date(actual),
                            "lat", station.lat,
                            "lng", station.lng,
                            "details_link", detailsLink(base, line, direction, station, scheduled, centre),
                            "properties", obj(
                                    "stop_id", station.id,
                                    "trip_id", line.id + "-" + (direction > 0 ? "f" : "b") + "-"
                                            + (scheduled - line.minutesTo(direction, index) * MINUTE) / MINUTE,
                                    "travel_mode", line.mode,
                                    "line", line.id,
                                    "destination", line.terminus(direction).name,
                                    "station", station.name,
                                    "alerts", alerts(line, language),
                                    "available_bikes", 0,
                                    "model", null,
                                    "companies", List.of()),
                            "distance", obj("value", (int) Math.round(metres), "unit", "m")));
                    sortKeys.add(actual - walk);
                    providers.add("city_transit");
                }
            }
        }
        for (String type : new String[]{"bike_sharing", "car_sharing"}) {
            List<SharingPlace> places = sharingNear(type, centre[0], centre[1], 800);
            for (SharingPlace place : places.subList(0, Math.min(3, places.size()))) {
                double metres = distance(centre[0], centre[1], place.lat, place.lng);
                long walk = Math.max(1, (long) Math.ceil(metres * DETOUR / WALK_SPEED / 60)) * MINUTE;
                Provider provider = PROVIDERS.get(place.provider);
                departures.add(obj(
                        "id", ("bike_sharing".equals(type) ? "bike-" : "car-") + place.id,
                        "type", place.type,
                        "provider", place.provider,
                        "icon", icon(base, "provider_" + place.provider),
                        "color", provider.color,
                        "location_name", place.name,
                        "walk_departure_time", date(at),
                        "vehicle_departure_time", date(at + walk),
                        "lat", place.lat,
                        "lng", place.lng,
                        "details_link", sharingDetailsLink(base, place, centre),
                        "properties", obj(
                                "stop_id", place.id,
                                "trip_id", null,
                                "travel_mode", "bike_sharing".equals(type) ? "cycling" : "driving",
                                "line", null,
                                "destination", null,
                                "station", place.name,
                                "alerts", List.of(),
                                "available_bikes", "bike_sharing".equals(type) ? availableBikes(place, at) : 0,
                                "model", place.model,
                                "companies", List.of()),
                        "distance", obj("value", (int) Math.round(metres), "unit", "m")));
                sortKeys.add(at + walk);
                providers.add(place.provider);
            }
        }
        Integer[] order = new Integer[departures.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, Comparator.comparingLong(sortKeys::get));
        List<JsonObject> sorted = new ArrayList<>();
        for (int i = 0; i < Math.min(25, order.length); i++) {
            sorted.add(departures.get(order[i]));
        }
        List<JsonObject> errors = sorted.isEmpty() ? List.of(obj("code", "DEP100")) : List.of();
        return obj(
                "departures", sorted,
                "errors", errors,
                "features", List.of("favorites"),
                "provider_attributes", providerAttributes(base, providers));
    }

    /** Details of a public transport departure: walk to the station, then the ride to the terminus. */
    static JsonObject ptDetails(String base, Line line, int direction, Station station, long departure,
                                double[] origin, String language) {
        int index = line.index(station);
        int last = line.index(line.terminus(direction));
        Leg ride = rideLeg(line, index, last, departure, base, origin, language);
        Leg walk = moveLeg("walking", WALK_COLOR, "Start", origin[0], origin[1], station.name, station.lat, station.lng, 0, WALK_SPEED);
        walk = shifted(walk, ride.start(), true);
        JsonObject route = route(base, "public_transport", "city_transit", List.of(walk, ride), "EUR", 300, false,
                properties(0, null, List.of()));
        return obj("route", route, "provider_attributes", providerAttributes(base, Set.of("city_transit")));
    }

    /** Details of a shared vehicle: walk to it, then the vehicle standing there. */
    static JsonObject sharingDetails(String base, SharingPlace place, double[] origin, long now) {
        Provider provider = PROVIDERS.get(place.provider);
        Leg walk = moveLeg("walking", WALK_COLOR, "Start", origin[0], origin[1], place.name, place.lat, place.lng, now, WALK_SPEED);
        Leg stay = stayLeg("stationary", provider.color, "provider_" + place.provider, place.name, place.lat, place.lng, walk.end(), 0);
        boolean bikes = "bike_sharing".equals(place.type);
        JsonObject route = route(base, place.type, place.provider, List.of(walk, stay), "", 0, false,
                properties(bikes ? availableBikes(place, now) : 0, place.model, List.of()));
        return obj("route", route, "provider_attributes", providerAttributes(base, Set.of(place.provider)));
    }

    // ---- places and autocomplete ----

    static JsonObject places(String base, double[] centre, double radius, int carsPerProvider, int bikeStationsPerProvider,
                             long now) {
        List<JsonObject> places = new ArrayList<>();
        Set<String> providers = new LinkedHashSet<>();
        for (Station station : stationsNear(centre[0], centre[1], radius)) {
            places.add(place(base, station.id, "public_transport", "city_transit", station.name, station.lat, station.lng,
                    "place_station", properties(0, null, List.of())));
            providers.add("city_transit");
        }
        Map<String, Integer> perProvider = new LinkedHashMap<>();
        for (String type : new String[]{"parking", "bike_sharing", "car_sharing"}) {
            for (SharingPlace place : sharingNear(type, centre[0], centre[1], radius)) {
                int limit = "bike_sharing".equals(type) ? bikeStationsPerProvider
                        : "car_sharing".equals(type) ? carsPerProvider : Integer.MAX_VALUE;
                int used = perProvider.merge(type + "/" + place.provider, 1, Integer::sum);
                if (used > limit) {
                    continue;
                }
                places.add(place(base, place.id, type, place.provider, place.name, place.lat, place.lng,
                        "place_" + type,
                        properties("bike_sharing".equals(type) ? availableBikes(place, now) : 0, place.model, List.of())));
                providers.add(place.provider);
            }
        }
        return obj("places", places, "provider_attributes", providerAttributes(base, providers));
    }

    private static JsonObject place(String base, String id, String type, String provider, String name, double lat, double lng,
                                    String iconName, JsonObject properties) {
        return obj("id", id, "type", type, "provider", provider, "name", name, "lat", lat, "lng", lng,
                "map_icon_url", icon(base, iconName), "properties", properties);
    }

    /** Named places whose name or address contains the query, nearest to 'around' first (if given). */
    static List<JsonObject> suggestions(String base, String query, double[] around) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<NamedPlace> matches = new ArrayList<>();
        if (!needle.isEmpty()) {
            for (NamedPlace place : NAMED) {
                if (place.name.toLowerCase(Locale.ROOT).contains(needle)
                        || place.address.toLowerCase(Locale.ROOT).contains(needle)) {
                    matches.add(place);
                }
            }
        }
        if (around != null) {
            matches.sort(Comparator.comparingDouble(p -> distance(around[0], around[1], p.lat, p.lng)));
        }
        List<JsonObject> result = new ArrayList<>();
        for (NamedPlace place : matches.subList(0, Math.min(10, matches.size()))) {
            result.add(suggestion(base, place, place.coordinatesInList));
        }
        return result;
    }

    static JsonObject suggestion(String base, NamedPlace place, boolean withCoordinates) {
        return obj("id", place.id, "provider", place.provider, "name", place.name, "address", place.address,
                "lat", withCoordinates ? place.lat : 0.0, "lng", withCoordinates ? place.lng : 0.0,
                "icon_url", icon(base, "city_transit".equals(place.provider) ? "place_station" : "place_street"));
    }

    static NamedPlace namedPlace(String provider, String id) {
        for (NamedPlace place : NAMED) {
            if (place.provider.equals(provider) && place.id.equals(id)) {
                return place;
            }
        }
        return null;
    }
}
