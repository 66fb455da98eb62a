/*
 * Builds the NDTV-styled native ad view from the fixed R.layout.ndtv resource, pairing each text
 * element with a light and a dark color resource and an Arial font. Construction looks up the
 * sponsored label and call-to-action, pads the call-to-action, runs the shared setup, and only
 * then assigns fonts.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.widget.Button
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

internal class TBLNdtvDemandLayout(context: Context, nativeAdLayout: NativeAdLayout, nativeAd: NativeAd, feedLogoVisibilityState: Int,
                                   isDarkModeEnabled: Boolean) : TBLBaseDemandLayout(context, nativeAdLayout, nativeAd, R.layout.ndtv) {

    override fun callToActionTextColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, R.color.general_text_color_dark_mode)

    override fun recommendedLabelTextColor(): Pair<Int?, Int?>? = null

    override fun callToActionBackgroundColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, R.color.general_text_color_dark_mode)

    override fun nativeAdSocialContextTextColor(): Pair<Int?, Int?>? = null

    /**
     * The title and sponsored label share this pair, using an NDTV-specific dark-mode color rather
     * than general_text_color_dark_mode.
     */
    override fun nativeAdTitleTextColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, R.color.general_text_ndtv_dark_mode)

    override fun nativeAdBrandingTextColor(): Pair<Int?, Int?>? = Pair(R.color.native_ad_branding_text_color_ndtv,
            R.color.native_ad_branding_text_color_ndtv_dark_mode)

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int?, Int?>? = null

    override fun youMayLikeHeaderTextColor(): Pair<Int?, Int?>? = null

    override fun sponsoredLabelTextColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, R.color.general_text_ndtv_dark_mode)

    /**
     * Title and branding views are not looked up here; the font step in init uses the values the
     * base class holds for them.
     */
    private fun initializeAdditionalViews() {
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
        nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
    }

    private fun setupCallToAction() {
        // Pixel values: 7 on top and bottom, with horizontal padding cleared to 0.
        nativeAdCallToAction?.setPadding(0, 7, 0, 7)
    }

    init {
        initializeAdditionalViews()
        setupCallToAction()
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
        // Each pair is a view and the font resource meant for it: bold Arial for the title and
        // branding, regular Arial for the sponsored label.
        setFontsForElements(context,
                Pair(nativeAdTitle, R.font.arial_bold),
                Pair(nativeAdBranding, R.font.arial_bold),
                Pair(sponsoredLabel, R.font.arial))

    }
}
