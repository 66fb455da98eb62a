/*
 * Pairs the FrameLayout hosting an ad with either a banner or a native ad. Callers read view for
 * the host layout, then check adView or nativeAd; in each case the other one is null.
 */
package com.weather.helios.ui

import android.widget.FrameLayout

import com.weather.helios.ads.HeliosBannerView
import com.weather.helios.ads.HeliosNativeAd

sealed class AdContainer {
    abstract val view: FrameLayout
    open val adView: HeliosBannerView? get() = null
    open val nativeAd: HeliosNativeAd? get() = null

    data class Banner(
        val frameLayout: FrameLayout,
        private val bannerView: HeliosBannerView,
    ) : AdContainer() {
        override val view: FrameLayout get() = frameLayout
        override val adView: HeliosBannerView = bannerView

        // Created on first access
        internal val viewAttachment: BannerViewAttachment by lazy {
            // Built once from the same layout and banner on first read. Because it is declared in
            // the body, equals, hashCode and copy ignore it.
            RealBannerViewAttachment(frameLayout, bannerView)
        }
    }

    data class Native(
        val frameLayout: FrameLayout,
        private val native: HeliosNativeAd,
    ) : AdContainer() {
        override val view: FrameLayout get() = frameLayout
        override val nativeAd: HeliosNativeAd = native
    }
}
