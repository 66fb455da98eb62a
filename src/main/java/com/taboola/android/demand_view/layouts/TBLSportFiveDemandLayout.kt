/*
 * Builds one native-ad view from the sport5 layout resource on top of TBLBaseDemandLayout and sets
 * its look. Its init block looks up two extra views, passes feed-logo visibility and dark-mode
 * state to initializeCommonViews, and then gives the title, branding and sponsored label one bold
 * font. Each color override either returns a pair whose second slot is null or returns null
 * outright.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

internal class TBLSportFiveDemandLayout(
    context: Context,
    nativeAdLayout: NativeAdLayout,
    nativeAd: NativeAd,
    feedLogoVisibilityState: Int,
    isDarkModeEnabled: Boolean
) : TBLBaseDemandLayout(
    context,
    nativeAdLayout,
    nativeAd,
    R.layout.sport5
) {
    /**
     * The lookup runs first so that sponsoredLabel has been read from adView before it is passed
     * to setFontsForElements.
     */
    init {
        initializeAdditionalViews()
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
        setFontsForElements(
            context,
            nativeAdTitle to R.font.south_web_bold,
            nativeAdBranding to R.font.south_web_bold,
            sponsoredLabel to R.font.south_web_bold
        )
    }

    private fun initializeAdditionalViews() {
        // findViewById returns null when the id is not in adView's tree, so these references can
        // stay null if the layout lacks the view.
        nativeAdBrandingSeparator = adView.findViewById(R.id.native_ad_branding_separator)
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
    }

    override fun callToActionBackgroundColor(): Pair<Int, Int?>? = null

    override fun callToActionTextColor(): Pair<Int, Int?>? = null

    /**
     * Each pair in this layout holds only a first color resource and leaves the second slot null.
     */
    override fun nativeAdBrandingSeparatorTextColor() = R.color.general_text_color to null

    override fun nativeAdBrandingTextColor() = R.color.branding_sport_five to null

    override fun nativeAdSocialContextTextColor(): Pair<Int, Int?>? = null

    override fun nativeAdTitleTextColor() = R.color.general_text_color to null

    override fun recommendedLabelTextColor(): Pair<Int, Int?>? = null

    override fun sponsoredLabelTextColor() = R.color.general_text_color to null

    override fun youMayLikeHeaderTextColor(): Pair<Int, Int?>? = null
}
