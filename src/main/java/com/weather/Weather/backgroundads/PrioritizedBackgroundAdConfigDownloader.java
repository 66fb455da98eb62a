package com.weather.Weather.backgroundads;

import android.content.Context;
import android.util.Log;

/**
 * Fetches the sponsored background campaigns (the background ads) for BackgroundAdService. The
 * older ad service behind them is a stand-in, as the rest of the ad layer: no sponsored
 * background is ever served, so there is no configuration to fetch and nothing is stored.
 */
public final class PrioritizedBackgroundAdConfigDownloader {

    private static final String TAG = "PrioritizedBkAdConfig";

    public void processConfig(Context context) {
        Log.i(TAG, "bkad- processConfig: no background ad is served");
    }
}
