package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the subscription (billing) server behind Endpoints. It serves https on this
 * machine with a self-signed certificate for localhost, which it makes with the JDK's keytool in
 * KEYSTORE when that file is missing; the app's JVM trusts it through javax.net.ssl.trustStore.
 * POST /verify/COUNTRY always answers unpaid, {"code":"402"}; GET /signup/COUNTRY is the landing
 * page. The last request is kept for whoever started it.
 *
 * Run: java stubs/SubscriptionStub.java KEYSTORE PORT
 */
public class SubscriptionStub {
    public static final String PASSWORD = "changeit";
    public static final String UNPAID = "402";

    private final HttpsServer server;
    private volatile String lastRequest = "";
    private volatile String lastPath = "";

    public SubscriptionStub(File keyStore, int port) throws IOException, GeneralSecurityException {
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        server.createContext("/verify/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                lastRequest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            lastPath = exchange.getRequestURI().getPath();
            send(exchange, "application/json", "{\"code\":\"" + getCode() + "\"}");
        });
        server.createContext("/signup/", exchange ->
                send(exchange, "text/html", "<html><body>Sign up for Avocado</body></html>"));
        server.start();
    }

    protected String getCode() {
        return UNPAID;
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Makes a self-signed key for localhost in the file, unless the file is there already.
     */
    public static void makeKeyStore(File keyStore) throws IOException, InterruptedException {
        if (keyStore.exists()) return;
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", keyStore.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "localhost", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1").inheritIO().start();
        if (process.waitFor() != 0) throw new IOException("keytool failed");
    }

    private static SSLContext sslContext(File keyStore) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getLastRequest() {
        return lastRequest;
    }

    public String getLastPath() {
        return lastPath;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        File keyStore = new File(args[0]);
        makeKeyStore(keyStore);
        SubscriptionStub stub = new SubscriptionStub(keyStore, Integer.parseInt(args[1]));
        System.out.println("subscription stand-in answers unpaid on https://localhost:" + stub.getPort() + "/");
    }
}
