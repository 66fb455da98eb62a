/*
 * Fetches tropical storms in two network steps: a DSX request for the list of storm IDs, then a
 * request for those storms' data. fetch starts the first step, and its completion callback starts
 * the second. The second callback passes the storm collection to the listener given at
 * construction. Both error callbacks are empty, so the listener is called only after both steps
 * succeed and never hears of a failure.
 */
package com.weather.Weather.map.interactive.pangea;

import com.weather.Weather.map.interactive.pangea.dsx.DsxStormParser;
import com.weather.Weather.map.interactive.pangea.dsx.DsxStormRetriever;
import com.weather.pangea.dal.FetchCallback;
import com.weather.pangea.dsx.DsxStormListParser;
import com.weather.pangea.dsx.DsxStormListRetriever;
import com.weather.pangea.dsx.DsxUrlBuilder;
import com.weather.pangea.tropical.Storm;

import java.util.Collection;

import okhttp3.OkHttpClient;

public class StormFetcher {
    private final DsxUrlBuilder dsxUrlBuilder;
    private final OnStormsReceivedListener stormsReceivedListener;

    public StormFetcher(DsxUrlBuilder dsxUrlBuilder, OnStormsReceivedListener stormsReceivedListener) {
        this.dsxUrlBuilder = dsxUrlBuilder;
        this.stormsReceivedListener = stormsReceivedListener;
    }

    public void fetch() {
        DsxStormListParser stormListParser = new DsxStormListParser();
        // A new OkHttpClient is created for the list request here and again for each storm-data
        // request.
        DsxStormListRetriever listRetriever = new DsxStormListRetriever(new OkHttpClient(), dsxUrlBuilder, stormListParser);
        // The 0L user data is forwarded unchanged to the second step; nothing in this class reads
        // it.
        listRetriever.fetch(stormListCallback, 0L);
    }

    /**
     * These callbacks are field initializers, but they read dsxUrlBuilder and the listener only
     * when invoked, after the constructor has set them.
     */
    private final FetchCallback<Collection<String>, Long> stormListCallback = new FetchCallback<Collection<String>, Long>() {
        @Override
        public void onError(Throwable thrown, Long userData, String mapTag) {
        }

        @Override
        public void onCompletion(Collection<String> stormIdList, Long userData) {
            DsxStormParser parser = new DsxStormParser();
            DsxStormRetriever retriever = new DsxStormRetriever(new OkHttpClient(), dsxUrlBuilder, parser);
            // The ID list from the first step drives the second request; the listener sees nothing
            // until this request completes.
            retriever.fetch(stormIdList, stormDataCallback, userData);
        }
    };

    private final FetchCallback<Collection<Storm>, Long> stormDataCallback = new FetchCallback<Collection<Storm>, Long>() {
        @Override
        public void onError(Throwable thrown, Long userData, String mapTag) {
        }

        @Override
        public void onCompletion(Collection<Storm> storms, Long userData) {
            // Runs on whichever thread the retriever completes on, so listeners that draw must
            // move the work to the right thread themselves.
            stormsReceivedListener.onStormsReceived(storms);
        }
    };

    public interface OnStormsReceivedListener {
        void onStormsReceived(Collection<Storm> storms);
    }
}
