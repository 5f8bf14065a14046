/*
 * Every request goes through open, which sets the timeouts and turns caching off. Text replies go
 * through read, which checks the status, reads the whole body and always disconnects. fetch and
 * post catch runtime errors as well as I/O errors, so an unknown charset name or a null body also
 * ends in null. openStream is the one path that leaves the connection open on success.
 */
package app.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import util.AppLog;

/**
 * The app's plain HTTP requests over HttpURLConnection. Each returns null when the request fails
 * or the status is not 200, so callers meet the failure when they parse the result.
 * A timeout of 0 means the default of 10 seconds.
 */
public final class HttpUtils {

    private static final int DEFAULT_TIMEOUT_SECONDS = 10;

    private HttpUtils() {
    }

    /** GET, the body as text in the given charset. */
    public static String get(String url, String charset) {
        // Passing zero selects the default timeout, and redirects are followed.
        return fetch(url, 0, charset, true);
    }

    /** GET with a timeout in seconds, the body as text in the given charset. */
    public static String fetch(String url, int timeoutSeconds, String charset, boolean followRedirects) {
        try {
            HttpURLConnection conn = open(url, timeoutSeconds);
            // With false, a redirect status is not followed, so read sees a non-200 status and
            // returns null.
            conn.setInstanceFollowRedirects(followRedirects);
            return read(conn, charset);
        } catch (IOException | RuntimeException e) {
            AppLog.log("HttpUtils", "fetch " + url + " e: " + e);
            return null;
        }
    }

    /** GET, the body as a stream for a parser to read. */
    public static InputStream openStream(String url) {
        try {
            HttpURLConnection conn = open(url, 0);
            // A non-200 status disconnects here, because no stream is handed out that could close
            // the connection.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AppLog.log("HttpUtils", "openStream " + url + " code: " + conn.getResponseCode());
                conn.disconnect();
                return null;
            }
            // From here on the caller owns this stream and must close it.
            return conn.getInputStream();
        } catch (IOException | RuntimeException e) {
            AppLog.log("HttpUtils", "openStream " + url + " e: " + e);
            return null;
        }
    }

    /** POST of a JSON body, the reply as UTF-8 text. */
    public static String post(int timeoutSeconds, String url, String jsonBody) {
        try {
            HttpURLConnection conn = open(url, timeoutSeconds);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The body is written and its stream closed before read asks for the status.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
            // The reply is always decoded as UTF-8, whatever the server declares.
            return read(conn, "UTF-8");
        } catch (IOException | RuntimeException e) {
            AppLog.log("HttpUtils", "post " + url + " e: " + e);
            return null;
        }
    }

    private static HttpURLConnection open(String url, int timeoutSeconds) throws IOException {
        // Zero or negative values fall back to the default. For example, 0 gives 10 × 1000 = 10000
        // ms and 3 gives 3000 ms, used for both connecting and reading.
        int millis = (timeoutSeconds > 0 ? timeoutSeconds : DEFAULT_TIMEOUT_SECONDS) * 1000;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(millis);
        conn.setReadTimeout(millis);
        conn.setUseCaches(false);
        return conn;
    }

    private static String read(HttpURLConnection conn, String charset) throws IOException {
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                AppLog.log("HttpUtils", conn.getURL() + " code: " + code);
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the stream and never 0 with this non-empty buffer,
                // so the loop stops only at the end.
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            }
            // A null charset means UTF-8. An unknown name makes Charset.forName throw, which the
            // caller turns into null.
            return new String(body.toByteArray(), charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset));
        } finally {
            // This runs on every path, including non-200 replies and failed reads.
            conn.disconnect();
        }
    }
}
