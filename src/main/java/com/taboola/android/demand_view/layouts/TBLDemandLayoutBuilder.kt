/*
 * Builds the native ad layout that matches a layout name. buildByLayoutName makes a new
 * NativeAdLayout and turns the feed-logo flag into a visibility value. It then constructs one
 * TBLBaseDemandLayout subclass from the name. Named layouts get the context, container, ad, logo
 * visibility and dark-mode flag. The dynamic branches also pass a layout resource, the name to tag
 * it with and the style properties. The caller gets the layout object back and reaches its
 * inflated view through getAdView.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.view.View
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import com.taboola.android.utils.TBLDemandLayoutName
import com.taboola.android.utils.TBLDemandLayoutName.*
import com.taboola.android.utils.style_properties.TBLUiStyleProperties

/**
 * Holds no state, and every build goes through the static method in its companion object.
 */
class TBLDemandLayoutBuilder {

    companion object {
        /**
         * JvmStatic lets Java callers call TBLDemandLayoutBuilder.buildByLayoutName directly,
         * without going through Companion.
         */
        @JvmStatic
        fun buildByLayoutName(
            layoutName: TBLDemandLayoutName,
            context: Context,
            nativeAd: NativeAd,
            tblUiStyleProperties: Array<TBLUiStyleProperties>?,
            isDisplayingTaboolaFeedLogo: Boolean,
            isDarkModeEnabled: Boolean

        ): TBLBaseDemandLayout {
            // A fresh container for every build. It is the inflation parent and the
            // AdOptionsView's layout, but the ad view is not added to it here.
            val layout = createNativeAdContainer(context)
            // GONE rather than INVISIBLE, so a hidden logo takes no space.
            val feedLogoVisibilityState: Int = if (isDisplayingTaboolaFeedLogo) View.VISIBLE else View.GONE
            // The when is an expression over the enum, and each branch returns a new layout
            // object. Because of the else branch, an enum value with no branch of its own still
            // compiles and gets the default layout.
            return when (layoutName) {
                FOXSPORTS -> {
                    TBLFoxSportsDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                SPORT5 -> {
                    TBLSportFiveDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                THEWEATHERCHANNEL -> {
                    TBLTheWeatherChannelDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                USATODAY -> {
                    TBLUsaTodayDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                TIMESOFINDIA -> {
                    TBLTimesOfIndiaDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                NDTV -> {
                    TBLNdtvDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                TWENTYMINUTES -> {
                    TBLTwentyMinutesDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                SKYNEWS -> {
                    TBLSkyNewsDemandLayout(context, layout, nativeAd, feedLogoVisibilityState, isDarkModeEnabled)
                }
                // Only the dynamic layouts receive tblUiStyleProperties, which may be null. The
                // named layouts ignore them.
                STREAM -> {
                    // STREAM differs from the fallback only in its layout resource and its name
                    // tag.
                    TBLDynamicLayout(
                        context,
                        layout,
                        nativeAd,
                        feedLogoVisibilityState,
                        isDarkModeEnabled,
                        R.layout.stream_demand_ad,
                        STREAM,
                        tblUiStyleProperties
                    )
                }
                else -> {
                    // Every other name, DEFAULT included, falls back to the default layout tagged
                    // DEFAULT.
                    TBLDynamicLayout(
                        context,
                        layout,
                        nativeAd,
                        feedLogoVisibilityState,
                        isDarkModeEnabled,
                        R.layout.default_demand_ad,
                        DEFAULT,
                        tblUiStyleProperties
                    )
                }
            }
        }

        /**
         * Each call makes a new container, so no two built layouts share one.
         */
        private fun createNativeAdContainer(context: Context): NativeAdLayout {
            return NativeAdLayout(context)
        }
    }
}
