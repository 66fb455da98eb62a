/*
 * Stand-in for the custom-event banner of the old Google AdMob SDK's mediation (com.google.ads,
 * GoogleAdMobAdsSdk 6.x, which no registry serves): what the app's custom event implements. No
 * mediation runs here, so nothing calls it but the app itself.
 */
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
    void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter,
                         AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra);

    void destroy();
}
