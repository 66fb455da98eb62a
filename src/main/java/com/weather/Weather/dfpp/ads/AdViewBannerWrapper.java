package com.weather.Weather.dfpp.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.ads.doubleclick.DfpAdView;

/**
 * The frame that holds one DfpAdView inside a TwcAdView: width x height pixels, the ad centred.
 */
final class AdViewBannerWrapper extends FrameLayout {
    AdViewBannerWrapper(Context context, DfpAdView dfpAdView, int width, int height) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL));
        addView(dfpAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
    }
}
