/*
 * Fetches one result per key from an HTTP server, with subclasses supplying the URL, a log hook
 * and the parser. fetch asks getUrl for a URL string; a null URL returns createEmptyResponse()
 * with no network call, and a string OkHttp cannot parse throws ValidationException. Otherwise
 * logRequest runs, then makeRequest does a blocking call that carries the stored headers. A
 * non-success status becomes HttpRequestFailedException, and any IOException or
 * ValidationException is logged with dataDescription and then rethrown. The response is closed
 * after parseResponse returns, so parsing must finish reading the body inside that call.
 */
package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.weather.pangea.dal.internal.HttpRequestFailedException;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.IoUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An abstract class for retrieving data from an HTTP server.
 */
@WorkerThread
public abstract class AbstractHttpRetriever<KeyT, ResultT> implements Retriever<KeyT, ResultT> {
    private static final String TAG = "AbstractHttpRetriever";
    private final Map<String, String> headers;
    private final OkHttpClient httpClient;
    private final String dataDescription;

    @AnyThread
    protected AbstractHttpRetriever(Map<String, String> headers, OkHttpClient httpClient, String dataDescription) {
        Preconditions.checkNotNull(headers, "headers cannot be null");
        // A read-only view, so this class cannot change the headers; makeRequest copies every
        // entry into each request it builds.
        this.headers = Collections.unmodifiableMap(headers);

        this.httpClient = Preconditions.checkNotNull(httpClient, "httpClient cannot be null");

        this.dataDescription = Preconditions.checkNotNull(dataDescription, "dataDescription cannot be null");
    }

    @AnyThread
    protected AbstractHttpRetriever(OkHttpClient httpClient, String requestDescription) {
        // Uses the headers built by HeaderHelper.createHeadersWithUserAgent() in place of
        // caller-supplied ones.
        this(HeaderHelper.createHeadersWithUserAgent(), httpClient, requestDescription);
    }

    protected abstract ResultT createEmptyResponse();

    @Override
    public ResultT fetch(KeyT key) throws IOException, ValidationException {
        String urlStr = getUrl(key);
        if (urlStr == null) {
            return createEmptyResponse();
        }

        HttpUrl url = HttpUrl.parse(urlStr);
        // HttpUrl.parse returns null rather than throwing when the string is not a valid http or
        // https URL.
        if (url == null) {
            throw new ValidationException("Unable to build a valid URL for " + dataDescription + " got " + urlStr);
        }

        logRequest(key, urlStr);

        try {
            return makeRequest(key, url);
        }
        catch (IOException | ValidationException e) {
            // Logs here and rethrows, so callers still receive the original exception type.
            LogUtil.w(TAG, "Unable to retrieve %s due to '%s' from %s", dataDescription, e.getMessage(), urlStr);
            throw e;
        }
    }

    private ResultT makeRequest(KeyT key, HttpUrl url) throws IOException, ValidationException {
        Request.Builder requestBuilder = new Request.Builder();
        for (Map.Entry<String, String> kvp : headers.entrySet()) {
            // addHeader appends rather than replaces, so each map entry adds one header line to
            // the request.
            requestBuilder.addHeader(kvp.getKey(), kvp.getValue());
        }

        Request request = requestBuilder.url(url).build();

        // This is a synchronous call - we'll get back the response here right now.
        Response response = httpClient.newCall(request).execute();
        try {
            // isSuccessful is true only for status codes 200 to 299; anything else, such as a 404,
            // is thrown before parsing.
            if (!response.isSuccessful()) {
                throw new HttpRequestFailedException(dataDescription + " request", response);
            }
            return parseResponse(key, response);
        }
        finally {
            // Close closeable resources quietly, whether response.isSuccessful or not.
            IoUtils.closeQuietly(response);
        }
    }

    @Nullable
    protected abstract String getUrl(KeyT key);

    protected abstract void logRequest(KeyT key, String url);

    protected abstract ResultT parseResponse(KeyT key, Response response) throws IOException, ValidationException;
}
