package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the IP look-up service that GeoFinder asks (http://ip-api.com/json/). The app's
 * JVM reaches it as its HTTP proxy (http.proxyHost, http.proxyPort), so the code keeps its URL.
 * It answers every request with the country code it was started with.
 *
 * Run: java stubs/GeoStub.java COUNTRY PORT
 */
public class GeoStub {
    private final HttpServer server;

    public GeoStub(String countryCode, int port) throws IOException {
        byte[] body = ("{\"status\":\"success\",\"countryCode\":\"" + countryCode + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GeoStub stub = new GeoStub(args[0].toUpperCase(Locale.ROOT), Integer.parseInt(args[1]));
        System.out.println("geo stand-in answers " + args[0] + " on port " + stub.getPort());
    }
}
