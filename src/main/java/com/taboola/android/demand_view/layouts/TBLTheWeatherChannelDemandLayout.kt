package com.taboola.android.demand_view.layouts

import android.content.Context
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

internal class TBLTheWeatherChannelDemandLayout(
    context: Context,
    nativeAdLayout: NativeAdLayout,
    nativeAd: NativeAd,
    feedLogoVisibilityState: Int,
    isDarkModeEnabled: Boolean
) : TBLBaseDemandLayout(
    context,
    nativeAdLayout,
    nativeAd,
    R.layout.the_weather_channel
) {
    /**
     * The lookup runs first so that sponsoredLabel is assigned before its font is applied.
     */
    init {
        initializeAdditionalViews()
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
        setFontsForElements(
            context,
            nativeAdTitle to R.font.ibm_plex_sans_regular,
            nativeAdBranding to R.font.ibm_plex_sans_regular,
            sponsoredLabel to R.font.ibm_plex_sans_medium
        )
    }

    private fun initializeAdditionalViews() {
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
    }

    override fun callToActionBackgroundColor(): Pair<Int, Int?>? {
        return null
    }

    override fun callToActionTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun nativeAdBrandingTextColor(): Pair<Int, Int?>? {
        return (R.color.branding_the_weather_channel to null)
    }

    override fun nativeAdSocialContextTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun nativeAdTitleTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color_the_weather_channel to null)
    }

    override fun recommendedLabelTextColor(): Pair<Int, Int?>? {
        return null
    }

    /**
     * Replaces the inherited label setup and does not call super, so the label text is built only
     * here.
     */
    override fun setUpSponsoredLabel(nativeAd: NativeAd, sponsoredLabel: TextView?) {
        sponsoredLabel?.run {
            // Arguments in TextViewCompat order are minimum size, maximum size, step and unit, all
            // taken from the companion constants.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                arg1AutoSizeTextTypeUniform,
                arg2AutoSizeTextTypeUniform,
                arg3AutoSizeTextTypeUniform,
                arg4AutoSizeTextTypeUniform
            )
            // The suffix is appended to the translated sponsored text. For example, "Sponsored"
            // becomes "Sponsored Content by Taboola".
            text = nativeAd.sponsoredTranslation + " Content by Taboola"
        }
    }

    override fun sponsoredLabelTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color_the_weather_channel to null)
    }

    override fun youMayLikeHeaderTextColor(): Pair<Int, Int?>? {
        return null
    }

    companion object {
        private const val arg1AutoSizeTextTypeUniform = 1
        private const val arg2AutoSizeTextTypeUniform = 2
        private const val arg3AutoSizeTextTypeUniform = 3
        private const val arg4AutoSizeTextTypeUniform = 2
    }
}
