// Base of the server stand-ins: a plain HTTP server on 127.0.0.1 serving on daemon threads. Not
// part of the app.
package io.dortatia.apt.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class StandInServer {

    private final HttpServer server;
    private final ExecutorService executor;

    /** Binds 127.0.0.1 at the port (0 picks a free one); start() serves. */
    StandInServer(int port, String name) throws IOException {
        executor = Executors.newCachedThreadPool(Support.daemonThreads(name));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    void start() {
        server.start();
    }

    abstract void handle(HttpExchange exchange) throws IOException;

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }
}
