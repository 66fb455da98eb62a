package com.weather.dal.net;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

/**
 * Fetches a URL straight from the network, past the data layer's caches: the response is neither
 * read from nor written to a cache. The caller reads the body and then releases it with
 * {@link NetRequest#consumeContent}.
 */
public class UnCachedConnection {
    private static final HttpClient CLIENT = HttpClients.createSystem();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Issues a GET of {@code url} and returns the response; a status other than 2xx is an
     * {@link IOException} (its body released).
     */
    public HttpResponse fetch(String url) throws IOException {
        HttpResponse response = CLIENT.execute(new HttpGet(url.trim()));
        int responseCode = response.getStatusLine().getStatusCode();
        if (responseCode < 200 || responseCode >= 300) {
            NetRequest.consumeContent(response);
            throw new IOException("Response Code:" + responseCode);
        }
        return response;
    }

    /**
     * Fetches {@code url} on a background thread and hands the response, or the failure, to the
     * receiver with the user data; the receiver reads the body.
     */
    public void asyncFetch(final String url, final Receiver<HttpResponse> receiver, @Nullable final Object userData) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = fetch(url);
                } catch (IOException | RuntimeException e) {
                    receiver.onError(e, userData);
                    return;
                }
                receiver.onCompletion(response, userData);
            }
        });
    }
}
