package com.weather.Weather.backgroundads;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventBannerListener;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * What a background image request recalls until its image is there: who asked (the DFP custom
 * event's listener, or null for a guessed background), the screen, and the image's click-through
 * and beacon urls.
 */
public final class BackgroundAdInfoWrapper {
    @CheckForNull public final CustomEventBannerListener listener;
    @Nonnull public final Activity activity;
    @CheckForNull public final String label;
    @CheckForNull public final String onClickUri;
    @CheckForNull public final String beaconUri;
    public final boolean isAd;
    public final boolean isDfp;

    public BackgroundAdInfoWrapper(@CheckForNull CustomEventBannerListener listener, @Nonnull Activity activity, @CheckForNull String label,
                                   @CheckForNull String onClickUri, @CheckForNull String beaconUri, boolean isAd, boolean isDfp) {
        this.listener = listener;
        this.activity = activity;
        this.label = label;
        this.onClickUri = onClickUri;
        this.beaconUri = beaconUri;
        this.isAd = isAd;
        this.isDfp = isDfp;
    }

    @Override
    public String toString() {
        return "BackgroundAdInfoWrapper:{ label=" + label + ", isAd=" + isAd + ", isDfp=" + isDfp + ", onClickUri=" + onClickUri + "}";
    }
}
