/*
 * Builds a native-ad view from the usa_today layout. Besides what the base sets up, it looks up
 * only the call-to-action view, then runs initializeCommonViews with the feed-logo and dark-mode
 * inputs and gives the call to action, title and branding one bold font. The call-to-action
 * background and text, the title and the sponsored label all return the same light/dark resource
 * pair. Branding uses one resource in both slots, and the remaining elements return null.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

internal class TBLUsaTodayDemandLayout(
    context: Context,
    nativeAdLayout: NativeAdLayout,
    nativeAd: NativeAd,
    feedLogoVisibilityState: Int,
    isDarkModeEnabled: Boolean
) : TBLBaseDemandLayout(
    context,
    nativeAdLayout,
    nativeAd,
    R.layout.usa_today
) {

    /**
     * The lookup has to come before setFontsForElements, which receives nativeAdCallToAction and
     * needs it already read from adView.
     */
    init {
        initializeAdditionalViews()
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
        setFontsForElements(
            context,
            nativeAdCallToAction to R.font.helvetica_neue_black_bold,
            nativeAdTitle to R.font.helvetica_neue_black_bold,
            nativeAdBranding to R.font.helvetica_neue_black_bold
        )
    }

    private fun initializeAdditionalViews() {
        nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action)
    }

    /**
     * This returns the same pair as callToActionTextColor below, so background and text name the
     * same resources in both slots.
     */
    override fun callToActionBackgroundColor(): Pair<Int, Int?>? {
        return (R.color.text_color_usa_today_light_mode to R.color.text_color_usa_today_dark_mode)
    }

    override fun callToActionTextColor(): Pair<Int, Int?>? {
        return (R.color.text_color_usa_today_light_mode to R.color.text_color_usa_today_dark_mode)
    }

    /**
     * Null here means this layout gives no color pair for the separator. The same holds for the
     * social context, recommended label and header below.
     */
    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun nativeAdBrandingTextColor(): Pair<Int, Int?>? {
        // Both slots name usa_today_branding, so branding uses a single resource in either slot.
        return (R.color.usa_today_branding to R.color.usa_today_branding)
    }

    override fun nativeAdSocialContextTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun nativeAdTitleTextColor(): Pair<Int, Int?>? {
        return (R.color.text_color_usa_today_light_mode to R.color.text_color_usa_today_dark_mode)
    }

    override fun recommendedLabelTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun sponsoredLabelTextColor(): Pair<Int, Int?>? {
        return (R.color.text_color_usa_today_light_mode to R.color.text_color_usa_today_dark_mode)
    }

    override fun youMayLikeHeaderTextColor(): Pair<Int, Int?>? {
        return null
    }
}
