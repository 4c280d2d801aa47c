// Stand-in for the app's update server (https://portal.example:9000, mapped to 127.0.0.1 by the JVM
// setting -Djdk.net.hosts.file; its certificate, in stubs/player/portal.p12, is the tests' trust store).
// GET /IOtaServer/otaserver?para0=SLApp&para1=<app> answers the newest release it holds for that app
// as {"<app>":[{"versioncode":"N","versionname":"..."}]}; the privacy policy and user agreement pages
// under /pdf/ answer a short HTML page.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {
    public static final int PORT = 9000;
    private final HttpsServer http;
    private volatile int versionCode;
    private volatile String versionName;

    public UpdateServer(int port, int versionCode, String versionName) throws IOException {
        release(versionCode, versionName);
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/IOtaServer/otaserver", ex -> {
            String app = null;
            for (String kv : String.valueOf(ex.getRequestURI().getQuery()).split("&"))
                if (kv.startsWith("para1=")) app = kv.substring(6);
            if (app == null) answer(ex, 400, "text/plain", "para1 missing");
            else answer(ex, 200, "application/json", "{\"" + app + "\":[{\"versioncode\":\"" + this.versionCode
                    + "\",\"versionname\":\"" + this.versionName + "\"}]}");
        });
        http.createContext("/pdf/", ex -> answer(ex, 200, "text/html",
                "<html><body>" + ex.getRequestURI().getPath() + "</body></html>"));
        http.start();
    }

    /** Args: versionCode versionName of the newest release. Runs until killed. */
    public static void main(String[] args) throws IOException {
        new UpdateServer(PORT, Integer.parseInt(args[0]), args[1]);
    }

    /** Publishes a new release of the app. */
    public void release(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    /** TLS with the portal.example key and certificate from stubs/player/portal.p12. */
    private static SSLContext tls() throws IOException {
        char[] password = "standin".toCharArray();
        try (FileInputStream in = new FileInputStream("stubs/player/portal.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void close() {
        http.stop(0);
    }

    private static void answer(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
