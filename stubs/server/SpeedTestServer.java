// Stand-in for the speed test and certificate check servers that the app talks to: a small HTTP
// server (GET streams bytes, POST reads the body) and the same on HTTPS with a self-signed
// certificate made by the JDK's keytool when it starts. Run: java -cp target/classes server.SpeedTestServer
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SpeedTestServer {
    public static final int HTTP_PORT = 8089;
    public static final int HTTPS_PORT = 8443;
    /** Bytes that one GET streams. */
    static final int DOWNLOAD_BYTES = 4 << 20;
    private static HttpServer http;
    private static HttpsServer https;

    private SpeedTestServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Speed test server on http://127.0.0.1:" + HTTP_PORT + " and https://127.0.0.1:" + HTTPS_PORT);
    }

    /** Starts both servers on this machine once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        InetSocketAddress local = new InetSocketAddress("127.0.0.1", HTTP_PORT);
        http = HttpServer.create(local, 0);
        http.createContext("/", SpeedTestServer::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        https.createContext("/", SpeedTestServer::handle);
        https.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        if ("POST".equals(exchange.getRequestMethod())) {
            long total = 0;
            try (InputStream in = exchange.getRequestBody()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    total += n;
                }
            }
            byte[] answer = Long.toString(total).getBytes("US-ASCII");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            return;
        }
        exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int sent = 0; sent < DOWNLOAD_BYTES; sent += buffer.length) {
                out.write(buffer, 0, Math.min(buffer.length, DOWNLOAD_BYTES - sent));
            }
        }
    }

    private static SSLContext selfSignedContext() throws Exception {
        File store = File.createTempFile("speed-test-server", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] password = "changeit".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-keysize", "2048", "-alias", "server", "-dname", "CN=localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(password), "-keypass", new String(password))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make a certificate");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
