package com.weather.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain HTTP request over {@link HttpURLConnection} (e.g. an ad's beacon): built with
 * {@link #get(String)} and its settings, sent when its response is first asked for. Connection
 * failures throw the unchecked {@link HttpRequestException}.
 */
public class HttpRequest {

    /**
     * An {@link IOException} of a request, unchecked.
     */
    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }
    }

    private final HttpURLConnection connection;
    private int code = -1;

    private HttpRequest(String url, String method) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * A GET request of {@code url}.
     */
    public static HttpRequest get(String url) {
        return new HttpRequest(url, "GET");
    }

    public HttpRequest useCaches(boolean useCaches) {
        connection.setUseCaches(useCaches);
        return this;
    }

    public HttpRequest header(String name, String value) {
        connection.setRequestProperty(name, value);
        return this;
    }

    /**
     * The response's status code; sends the request (once) and reads its body away.
     */
    public int code() {
        if (code == -1) {
            try {
                code = connection.getResponseCode();
                InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (body != null) {
                    byte[] buffer = new byte[4096];
                    while (body.read(buffer) != -1) {
                        // the body is not used
                    }
                    body.close();
                }
            } catch (IOException e) {
                throw new HttpRequestException(e);
            } finally {
                connection.disconnect();
            }
        }
        return code;
    }

    /**
     * Whether the response's status is a success (2xx).
     */
    public boolean success() {
        int status = code();
        return status >= 200 && status < 300;
    }
}
