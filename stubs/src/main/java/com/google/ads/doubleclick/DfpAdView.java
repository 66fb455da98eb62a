/*
 * Stand-in for the DoubleClick for Publishers banner view of the old Google AdMob SDK
 * (com.google.ads, GoogleAdMobAdsSdk 6.x, which no registry serves). No ad is ever served: each
 * load ends in onFailedToReceiveAd with NO_FILL, and the view stays empty.
 */
package com.google.ads.doubleclick;

import android.app.Activity;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;

public class DfpAdView extends View implements Ad {
    private final AdSize adSize;
    private final String adUnitId;
    private AdListener adListener;

    public DfpAdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
        }
    }

    public void destroy() {
        adListener = null;
    }
}
