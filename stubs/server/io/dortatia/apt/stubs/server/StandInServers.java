// Starts the stand-ins for the app's own API server (ApiServer, 127.0.0.1:8089) and for Google's
// geocoding web service (GeocodingServer, 127.0.0.1:8090). Not part of the app.
package io.dortatia.apt.stubs.server;

import java.io.IOException;

public final class StandInServers {

    public final ApiServer api;
    public final GeocodingServer geocoding;

    private StandInServers(ApiServer api, GeocodingServer geocoding) {
        this.api = api;
        this.geocoding = geocoding;
    }

    /** Starts both on their default ports; their threads are daemons, so call stop() or keep the JVM busy. */
    public static StandInServers start() throws IOException {
        return start(ApiServer.DEFAULT_PORT, GeocodingServer.DEFAULT_PORT);
    }

    public static StandInServers start(int apiPort, int geocodingPort) throws IOException {
        ApiServer api = new ApiServer(apiPort);
        try {
            GeocodingServer geocoding = new GeocodingServer(geocodingPort);
            api.start();
            geocoding.start();
            return new StandInServers(api, geocoding);
        } catch (IOException e) {
            api.stop();
            throw e;
        }
    }

    public void stop() {
        api.stop();
        geocoding.stop();
    }

    /** Runs both until the process is ended. */
    public static void main(String[] args) throws Exception {
        StandInServers servers = start();
        System.out.println("API stand-in on http://127.0.0.1:" + servers.api.port()
                + ", geocoding stand-in on http://127.0.0.1:" + servers.geocoding.port());
        Thread.currentThread().join();
    }
}
