/*
 * Stand-in for the Google Mobile Ads API class of the same name (play-services-ads-api, which no
 * registry here serves), with only the members the app calls. No ad is ever loaded: loads end in
 * onAdFailedToLoad with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    /** Completes at once with no adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
                @Override
                public Map<String, AdapterStatus> getAdapterStatusMap() {
                    return Collections.emptyMap();
                }
            });
        }
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void registerWebView(WebView webView) {}

    private static boolean appMuted;

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
