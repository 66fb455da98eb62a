package com.weather.dal2.net;

import com.weather.dal2.exceptions.DalException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A plain HTTP GET: the body of a 2xx answer, else a {@link DalException}. */
public class SimpleHttpGetRequest {

    private static final int TIMEOUT_MILLIS = 30_000;
    private static final String TWC_USER_AGENT = "TWC Android";

    /** The body of {@code url} as UTF-8 text; {@code useCaches} lets the HTTP cache answer. */
    public String fetch(String url, boolean useCaches) throws DalException {
        return new String(fetchBytes(url, useCaches, null), StandardCharsets.UTF_8);
    }

    /** The body of {@code url}, asked with the app's own user agent (as the static maps service wants). */
    public byte[] fetchGoogleTWCUserAgentRequestBytes(String url) throws DalException {
        return fetchBytes(url, true, TWC_USER_AGENT);
    }

    private static byte[] fetchBytes(String url, boolean useCaches, String userAgent) throws DalException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(useCaches);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new DalException("GET " + url + " answered " + code);
            }
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            throw new DalException("GET " + url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
