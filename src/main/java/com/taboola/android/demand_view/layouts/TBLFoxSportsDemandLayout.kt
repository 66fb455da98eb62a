package com.taboola.android.demand_view.layouts

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

/**
 * Every color pair here has a null second value, so this layout gives no separate dark-mode
 * colors.
 */
internal class TBLFoxSportsDemandLayout(context: Context, nativeAdLayout: NativeAdLayout, nativeAd: NativeAd, feedLogoVisibilityState: Int, isDarkModeEnabled: Boolean) : TBLBaseDemandLayout(context, nativeAdLayout, nativeAd, R.layout.fox_sports) {

    override fun callToActionTextColor(): Pair<Int?, Int?>? = null

    override fun recommendedLabelTextColor(): Pair<Int?, Int?>? = null

    override fun callToActionBackgroundColor(): Pair<Int?, Int?>? = null

    override fun sponsoredLabelTextColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, null)

    /**
     * Replaces the base label setup with fixed text that ignores nativeAd. The text auto-sizes
     * from 8 to 14 sp in 1 sp steps.
     */
    override fun setUpSponsoredLabel(nativeAd: NativeAd, sponsoredLabel: TextView?) {
        sponsoredLabel?.run {
            text = "SPONSORED CONTENT"
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
        }
    }

    override fun nativeAdSocialContextTextColor(): Pair<Int?, Int?>? = null

    override fun nativeAdTitleTextColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, null)

    override fun nativeAdBrandingTextColor(): Pair<Int?, Int?>? = Pair(R.color.branding_fox_sports, null)

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int?, Int?>? = null

    override fun youMayLikeHeaderTextColor(): Pair<Int?, Int?>? = null

    private fun initializeAdditionalViews() {
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
    }

    private fun initializeFonts(context: Context) {
        setFontsForElements(context,
                Pair(nativeAdTitle, R.font.fantastic_fox_bold_condensed),
                Pair(nativeAdBranding, R.font.fantastic_fox_bold_condensed),
                Pair(sponsoredLabel, R.font.fantastic_fox_bold_condensed))
    }

    /**
     * The sponsored label must be found before fonts are set; otherwise its font pair would hold
     * null.
     */
    init {
        initializeAdditionalViews()
        initializeFonts(context)
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
    }
}
