/*
 * Fetches the product list asynchronously over HTTP with OkHttp. fetch builds the URL from the
 * UrlBuilder and enqueues the call, and the nested callback turns the outcome into onCompletion or
 * onError on the caller's FetchCallback. A transport failure, a non-success status and a
 * ValidationException from the parser each become onError, carrying the request URL as text along
 * with the caller's userData.
 */
package com.weather.pangea.dal;

import static com.google.common.base.Preconditions.checkNotNull;

import com.weather.pangea.model.Product;
import com.weather.pangea.util.LogUtil;

import java.io.IOException;
import java.util.Collection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uses HTTP requests to retrieve the list of products.
 */
public class HttpProductListRetriever implements ProductListRetriever {

    private final OkHttpClient httpClient;
    private final UrlBuilder urlBuilder;
    private final ProductListParser parser;

    /**
     * Constructor.
     */
    public HttpProductListRetriever(OkHttpClient httpClient, UrlBuilder urlBuilder, ProductListParser parser) {
        this.httpClient = checkNotNull(httpClient, "HttpClient cannot be null");
        this.urlBuilder = checkNotNull(urlBuilder, "UrlBuilder cannot be null");
        this.parser = checkNotNull(parser, "Parser cannot be null");
    }

    @Override
    public <UserDataT> void fetch(
            FetchCallback<? super Collection<Product>, ? super UserDataT> callbacks,
            UserDataT userData) {
        checkNotNull(callbacks, "Callbacks cannot be null");
        checkNotNull(userData, "userData cannot be null");

        final String url = urlBuilder.buildProductsUrl();
        // max-age=3600 tells any HTTP cache that a stored list up to 3600 seconds (one hour) old
        // is acceptable instead of a fresh fetch from the server.
        final Request request = new Request.Builder()
                .addHeader("Cache-Control", "max-age=3600")
                .url(url)
                .build();
        LogUtil.d("ProductListRetriever", "Retrieving product list from %s", url);
        // enqueue returns at once. The outcome is handled later, off the calling thread, so fetch
        // itself never reports results or errors.
        httpClient.newCall(request).enqueue(new ClosingHttpCallback(
                new HttpProductListCallback<>(callbacks, userData, parser)
        ));
    }

    private static final class HttpProductListCallback<UserDataT> implements Callback {

        private final FetchCallback<? super Collection<Product>, ? super UserDataT> callbacks;
        private final UserDataT userData;
        private final ProductListParser parser;

        private HttpProductListCallback(FetchCallback<? super Collection<Product>, ? super UserDataT> callbacks,
                                        UserDataT userData, ProductListParser parser) {
            this.callbacks = callbacks;
            this.userData = userData;
            this.parser = parser;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtil.e("ProductListRetriever", "Unable to get list of products from %s", e, call.request().url());
            callbacks.onError(e, userData, call.request().url().toString());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // isSuccessful covers status codes 200 to 299. Any other code, for example 404, is
            // reported as an IOException whose message names that code, and the body is not
            // parsed.
            if (!response.isSuccessful()) {
                callbacks.onError(new IOException("Unexpected code " + response.code()), userData,
                                  call.request().url().toString());
            } else {
                try {
                    // Reading the body as a String can throw IOException, which onResponse
                    // declares and does not catch. Only a ValidationException from the parser is
                    // turned into onError here.
                    final Collection<Product> productList = parser.parseList(response.body().string());
                    callbacks.onCompletion(productList, userData);
                } catch (ValidationException e) {
                    LogUtil.e("ProductListRetriever", "Unable to parse list of products from %s", e, call.request().url());
                    callbacks.onError(e, userData, call.request().url().toString());
                }
            }
        }

    }
}
