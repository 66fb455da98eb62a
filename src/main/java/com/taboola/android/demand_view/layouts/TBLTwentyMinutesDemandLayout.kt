/*
 * Builds a native-ad view from the twenty_minutes layout. It looks up the call-to-action,
 * social-context and branding-separator views, fills the social-context text from the NativeAd,
 * and runs initializeCommonViews with the feed-logo and dark-mode inputs. It then applies a serif
 * font family, using the bold weight for the title only. Branding, separator and social context
 * share one branding resource in both slots, while the recommended label, sponsored label and
 * header get null.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

internal class TBLTwentyMinutesDemandLayout(
    context: Context,
    nativeAdLayout: NativeAdLayout,
    nativeAd: NativeAd,
    feedLogoVisibilityState: Int,
    isDarkModeEnabled: Boolean
) : TBLBaseDemandLayout(
    context,
    nativeAdLayout,
    nativeAd,
    R.layout.twenty_minutes
) {

    /**
     * setupNativeAdSocialContext has to follow the lookup, because it writes through the
     * nativeAdSocialContext reference that the lookup assigns.
     */
    init {
        initializeAdditionalViews()
        setupNativeAdSocialContext(nativeAd)
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
        setFontsForElements(
            context,
            nativeAdTitle to R.font.source_serif_four_bold,
            nativeAdSocialContext to R.font.source_serif_four,
            nativeAdBrandingSeparator to R.font.source_serif_four,
            nativeAdCallToAction to R.font.source_serif_four
        )
    }

    private fun initializeAdditionalViews() {
        nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action)
        nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context)
        nativeAdBrandingSeparator = adView.findViewById(R.id.native_ad_branding_separator)
    }

    private fun setupNativeAdSocialContext(nativeAd: NativeAd) {
        // When the layout has no such view, the safe call drops the text without error.
        nativeAdSocialContext?.text = nativeAd.adSocialContext
    }

    /**
     * The background pairs general_text_color with general_text_color_dark_mode, while the
     * call-to-action text and the title use general_text_ndtv_dark_mode as their second resource.
     */
    override fun callToActionBackgroundColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_color_dark_mode)
    }

    override fun callToActionTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_ndtv_dark_mode)
    }

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int, Int?>? {
        // Both slots hold the same resource here and in the next two overrides, so these three
        // elements share one unchanging color.
        return (R.color.branding_twenty_minutes to R.color.branding_twenty_minutes)
    }

    override fun nativeAdBrandingTextColor(): Pair<Int, Int?>? {
        return (R.color.branding_twenty_minutes to R.color.branding_twenty_minutes)
    }

    override fun nativeAdSocialContextTextColor(): Pair<Int, Int?>? {
        return (R.color.branding_twenty_minutes to R.color.branding_twenty_minutes)
    }

    override fun nativeAdTitleTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_ndtv_dark_mode)
    }

    override fun recommendedLabelTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun sponsoredLabelTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun youMayLikeHeaderTextColor(): Pair<Int, Int?>? {
        return null
    }
}
