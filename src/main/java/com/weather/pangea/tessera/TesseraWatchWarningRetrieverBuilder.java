/*
 * Gathers what a TesseraWatchWarningRetriever needs: the given URL builder, the HTTP client taken
 * from the config, and default capability and watch warning parsers.
 */
package com.weather.pangea.tessera;

import com.weather.pangea.PangeaConfig;
import com.google.common.base.Preconditions;

import okhttp3.OkHttpClient;

public class TesseraWatchWarningRetrieverBuilder {

    private TesseraCapabilityParser capabilityParser = new TesseraCapabilityParser();
    private TesseraWatchWarningParser watchWarningParser = new TesseraWatchWarningParser();
    private final TesseraUrlBuilder urlBuilder;
    private final OkHttpClient httpClient;

    TesseraWatchWarningRetrieverBuilder(final PangeaConfig config, final TesseraUrlBuilder urlBuilder) {
        // A null urlBuilder fails here, when the builder is created, instead of later during a
        // request.
        this.urlBuilder = Preconditions.checkNotNull(urlBuilder, "urlBuilder cannot be null");
        this.httpClient = config.getHttpClient();
    }

    /**
     * Each build() returns a new retriever that shares this builder's client and parser instances.
     */
    public TesseraWatchWarningRetriever build() {
        return new TesseraWatchWarningRetriever(this);
    }

    OkHttpClient getHttpClient() {
        return httpClient;
    }

    TesseraUrlBuilder getUrlBuilder() {
        return urlBuilder;
    }

    TesseraCapabilityParser getCapabilityParser() {
        return capabilityParser;
    }

    TesseraWatchWarningParser getWatchWarningParser() {
        return watchWarningParser;
    }
}
