/*
 * Downloads a URL's whole response body into memory as a byte array. The connection goes through
 * New Relic and Firebase Performance instrumentation before it is used. I/O failures are logged
 * and turned into a null result, and the connection is always disconnected.
 */
package com.taboola.lightnetwork.protocols.http;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lightweight HTTP bytes fetcher.
 */
@Instrumented
public final class HttpBytesFetcher {

    private static final String TAG = HttpBytesFetcher.class.getSimpleName();
    private static final int READ_BUFFER_SIZE = 4096;

    private HttpBytesFetcher() {}

    /**
     * Fetches the full body of a URL as bytes.
     *
     * @param urlString      the URL to fetch
     * @param connectTimeout connect timeout in milliseconds
     * @param readTimeout    read timeout in milliseconds
     * @return the fetched bytes, or null on an I/O failure
     */
    public static byte[] fetchBytes(String urlString, int connectTimeout, int readTimeout) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            // The New Relic wrapper is applied first, then the Firebase one, so both record this
            // request.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    URLConnectionInstrumentation.openConnection(url.openConnection()));
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.connect();

            // For HTTP error statuses, HttpURLConnection throws an IOException here, so those
            // responses also produce null instead of an error body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[READ_BUFFER_SIZE];
                int bytesRead;
                // read returns -1 at end of stream, which ends the loop. The whole body is kept in
                // memory, so a large response takes memory equal to its full size.
                while ((bytesRead = in.read(buffer)) > 0) {
                    out.write(buffer, 0, bytesRead);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            LogInstrumentation.e(TAG, "fetchBytes failed url=" + urlString
                    + " cause=" + e.getClass().getSimpleName()
                    + ": " + e.getMessage());
            return null;
        } finally {
            // The connection can be null only if the URL was rejected before it was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
