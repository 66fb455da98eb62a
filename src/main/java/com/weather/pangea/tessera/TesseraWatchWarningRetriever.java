/*
 * Fetches watch warnings through two chained asynchronous OkHttp requests. retrieveWarnings
 * requests the capabilities document, CapabilitiesCallback resolves the layer to a download URL
 * and queues a second request, and WarningsCallback parses that body into WatchWarnings. The
 * caller's FetchCallback and userData are carried through both callbacks. A failure at either step
 * goes to onError with the URL of the request that failed.
 */
package com.weather.pangea.tessera;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.ClosingHttpCallback;
import com.weather.pangea.dal.FetchCallback;
import com.weather.pangea.dal.ValidationException;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.WatchWarning;
import com.weather.pangea.util.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class will retrieve and parse the watch warnings from a tessera endpoint.
 */
public class TesseraWatchWarningRetriever {

    /**
     * Shared by both requests; the builder takes it from the config.
     */
    private final OkHttpClient httpClient;
    private final TesseraUrlBuilder urlBuilder;
    private final TesseraCapabilityParser capabilityParser;
    private final TesseraWatchWarningParser watchWarningParser;

    /**
     * Package-private, so instances come from builder(...).build(), which supplies the client, URL
     * builder and both parsers.
     */
    TesseraWatchWarningRetriever(final TesseraWatchWarningRetrieverBuilder builder) {
        this.httpClient = builder.getHttpClient();
        this.urlBuilder = builder.getUrlBuilder();
        this.capabilityParser = builder.getCapabilityParser();
        this.watchWarningParser = builder.getWatchWarningParser();
    }

    public static TesseraWatchWarningRetrieverBuilder builder(final PangeaConfig config, final TesseraUrlBuilder urlBuilder) {
        return new TesseraWatchWarningRetrieverBuilder(config, urlBuilder);
    }

    /**
     * Retrieve the watch warnings for the given layer.
     *
     * NOTE: This method will first fetch the tessera capabilities, and then fetch the watch warnings.
     * @param layerId The tessera layer ID to get.
     * @param callback The callback to be called when completion occurs.
     * @param userData A bit of user data to pass through to the callback.
     * @param <UserDataT> The type of user data to pass through.
     */
    public <UserDataT> void retrieveWarnings(
            final String layerId,
            final FetchCallback<? super List<WatchWarning>, UserDataT> callback,
            final UserDataT userData
    ) {
        // userData must also be non-null, so a caller with no data still has to pass an object.
        Preconditions.checkNotNull(layerId, "layerId cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");
        Preconditions.checkNotNull(userData, "userData cannot be null");

        final Request request = new Request.Builder()
                .url(urlBuilder.buildCapabilitiesUrl())
                .build();
        final Call call = httpClient.newCall(request);
        // Returns at once; the outcome arrives later on an OkHttp callback thread, starting in
        // CapabilitiesCallback.
        call.enqueue(new ClosingHttpCallback(new CapabilitiesCallback<>(layerId, callback, userData)));
    }

    // callback that retrieves the watch warning boxes, and parses them
    private class WarningsCallback<UserDataT> implements Callback {
        /**
         * These inner classes are non-static so they can reach the outer instance's client, URL
         * builder and parsers.
         */
        private final FetchCallback<? super List<WatchWarning>, UserDataT> callback;
        private final UserDataT userData;

        WarningsCallback(final FetchCallback<? super List<WatchWarning>, UserDataT> callback, final UserDataT userData) {
            this.callback = callback;
            this.userData = userData;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.onError(e, userData, call.request().url().toString());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // isSuccessful is true only for 2xx codes; any other status is reported as an
            // IOException carrying the code.
            if (!response.isSuccessful()) {
                callback.onError(new IOException("Unexpected code " + response.code()), userData,
                                 call.request().url().toString());
            } else {
                try {
                    // The whole body is read into a string before parsing; a ValidationException
                    // from bad GML goes to onError, while an IOException from reading the body is
                    // thrown out of onResponse.
                    final List<WatchWarning> warnings = watchWarningParser.parseWarnings(response.body().string());
                    callback.onCompletion(warnings, userData);
                } catch (final ValidationException e) {
                    callback.onError(e, userData, call.request().url().toString());
                }
            }
        }
    }


    // callback that downloads the capabilities
    private class CapabilitiesCallback<UserDataT> implements Callback {
        private final String layerId;
        private final FetchCallback<? super List<WatchWarning>, UserDataT> callback;
        private final UserDataT userData;

        CapabilitiesCallback(final String layerId,
                             final FetchCallback<? super List<WatchWarning>, UserDataT> callback,
                             final UserDataT userData) {
            this.layerId = layerId;
            this.callback = callback;
            this.userData = userData;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.onError(e, userData, call.request().url().toString());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
                callback.onError(new IOException("Unexpected code " + response.code()), userData,
                                 call.request().url().toString());
            } else {
                try {
                    // A null capability from the parser is treated as the layer being unsupported
                    // and reported as LayerNotFoundException.
                    final TesseraCapability capability = capabilityParser.parseCapability(layerId, response.body().string());
                    if (capability == null) {
                        callback.onError(new LayerNotFoundException("Layer " + layerId + " not supported.", layerId),
                                         userData,
                                         call.request().url().toString());
                    } else {
                        // download the box polygons from the server
                        final String warningDataUrl = urlBuilder.buildDownloadUrl(capability);
                        LogUtil.d("TesseraWatchWarningRetriever", "Downloading watch warning boxes from %s", warningDataUrl);
                        final Request layerContentRequest = new Request.Builder()
                                .url(warningDataUrl)
                                .build();

                        // The second request reuses the caller's callback and userData, so the
                        // caller only sees the final list or an error.
                        httpClient.newCall(layerContentRequest).enqueue(
                                new ClosingHttpCallback(new WarningsCallback<>(callback, userData)));
                    }
                } catch (final ValidationException e) {
                    callback.onError(e, userData, call.request().url().toString());
                }
            }
        }
    }
}
