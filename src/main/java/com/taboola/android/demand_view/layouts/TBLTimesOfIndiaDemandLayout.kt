/*
 * Builds a native-ad view from the times_of_india layout and styles it. It looks up the sponsored
 * label, header and call-to-action views, pads the call to action, sets fonts, and passes
 * feed-logo visibility and dark-mode state to initializeCommonViews. Most color overrides return a
 * pair whose second resource is named for dark mode. Branding uses one resource in both slots, and
 * three elements get null. It also adds uniform text auto-sizing on top of the base
 * sponsored-label setup.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

internal class TBLTimesOfIndiaDemandLayout(
    context: Context,
    nativeAdLayout: NativeAdLayout,
    nativeAd: NativeAd,
    feedLogoVisibilityState: Int,
    isDarkModeEnabled: Boolean
) : TBLBaseDemandLayout(
    context,
    nativeAdLayout,
    nativeAd,
    R.layout.times_of_india
) {
    /**
     * Order matters here. The call to action has to be found before setupCallToAction pads it and
     * initializeFonts styles it, because both work through a reference that the lookup assigns.
     */
    init {
        initializeAdditionalViews()
        setupCallToAction()
        initializeFonts(context)
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
    }

    private fun initializeAdditionalViews() {
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
        youMayLikeHeader = adView.findViewById(R.id.you_may_like_header)
        nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action)
    }

    /**
     * The title, branding, call to action and header get the bold weight, and only the sponsored
     * label gets the regular one.
     */
    private fun initializeFonts(context: Context) {
        setFontsForElements(
            context,
            nativeAdTitle to R.font.verdana_bold,
            nativeAdBranding to R.font.verdana_bold,
            nativeAdCallToAction to R.font.verdana_bold,
            youMayLikeHeader to R.font.verdana_bold,
            sponsoredLabel to R.font.verdana
        )
    }

    private fun setupCallToAction() {
        // View.setPadding takes pixels in left, top, right, bottom order, so this sets 10 px on
        // every side whatever the screen density. The safe call skips it when the view is missing.
        nativeAdCallToAction?.setPadding(
            paddingArg0,
            paddingArg1,
            paddingArg2,
            paddingArg3
        )
    }

    override fun callToActionBackgroundColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_color_dark_mode)
    }

    override fun callToActionTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_color_dark_mode)
    }

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun nativeAdBrandingTextColor(): Pair<Int, Int?>? {
        // Both slots name the same resource, so the branding color is the same in either slot.
        return (R.color.toi_native_ad_branding_color to R.color.toi_native_ad_branding_color)
    }

    override fun nativeAdSocialContextTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun nativeAdTitleTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_color_dark_mode)
    }

    override fun recommendedLabelTextColor(): Pair<Int, Int?>? {
        return null
    }

    override fun setUpSponsoredLabel(nativeAd: NativeAd, sponsoredLabel: TextView?) {
        // The base setup runs first, and auto-sizing is then added to the same label. A null label
        // skips only the added step.
        super.setUpSponsoredLabel(nativeAd, sponsoredLabel)
        sponsoredLabel?.run {
            // The four constants go in the library's argument order: minimum size, maximum size,
            // step granularity, then unit.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                arg1AutoSizeTextTypeUniform,
                arg2AutoSizeTextTypeUniform,
                arg3AutoSizeTextTypeUniform,
                arg4AutoSizeTextTypeUniform
            )
        }
    }

    override fun sponsoredLabelTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_color_dark_mode)
    }

    override fun youMayLikeHeaderTextColor(): Pair<Int, Int?>? {
        return (R.color.general_text_color to R.color.general_text_color_dark_mode)
    }

    /**
     * These compile-time constants feed the auto-size call in setUpSponsoredLabel and the padding
     * in setupCallToAction.
     */
    companion object {
        private const val arg1AutoSizeTextTypeUniform = 1
        private const val arg2AutoSizeTextTypeUniform = 2
        private const val arg3AutoSizeTextTypeUniform = 3
        private const val arg4AutoSizeTextTypeUniform = 2
        private const val paddingArg0 = 10
        private const val paddingArg1 = 10
        private const val paddingArg2 = 10
        private const val paddingArg3 = 10
    }
}
