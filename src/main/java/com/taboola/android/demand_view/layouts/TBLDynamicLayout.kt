/*
 * Renders a native ad in the layout resource passed in, letting an optional array of per-element
 * styles override the title and branding colors and text styling. Title, branding and
 * call-to-action entries are fetched from that array by element name. An entry that is missing, or
 * of another style type, becomes null, and the fixed color resources apply instead. Construction
 * finds the extra views, pads the call-to-action, runs the shared setup, then styles the title and
 * branding under the layout's name.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.widget.Button
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import com.taboola.android.utils.TBLDemandLayoutName
import com.taboola.android.utils.style_properties.TBLButtonUiStyleProperties
import com.taboola.android.utils.style_properties.TBLUiElementName
import com.taboola.android.utils.style_properties.TBLUiStyleProperties
import com.taboola.android.utils.style_properties.TBLUiStylePropertiesUtils
import com.taboola.android.utils.style_properties.TBLUiTextStyleProperties
import kotlin.Pair

internal class TBLDynamicLayout(context: Context, nativeAdLayout: NativeAdLayout, nativeAd: NativeAd, feedLogoVisibilityState: Int, isDarkModeEnabled : Boolean, layoutResId: Int, layoutName : TBLDemandLayoutName, private val tblUiStyleProperties: Array<TBLUiStyleProperties>?) : TBLBaseDemandLayout(context, nativeAdLayout, nativeAd, layoutResId) {
    /**
     * Declared above init, so Kotlin sets this and brandingStyleProperties before init reads them.
     */
    private val titleStyleProperties : TBLUiTextStyleProperties? = TBLUiStylePropertiesUtils.getStylePropertiesForElement(
        TBLUiElementName.TITLE,
        tblUiStyleProperties
    ) as? TBLUiTextStyleProperties

    private val brandingStyleProperties : TBLUiTextStyleProperties? = TBLUiStylePropertiesUtils.getStylePropertiesForElement(
        TBLUiElementName.BRANDING,
        tblUiStyleProperties
    ) as? TBLUiTextStyleProperties

    /**
     * First is the light color, second the dark one; each falls back on its own, so a style giving
     * only fontLightColor keeps the default dark title color.
     */
    override fun nativeAdTitleTextColor(): Pair<Int?, Int?> = Pair(titleStyleProperties?.fontLightColor ?: R.color.general_text_color, titleStyleProperties?.fontDarkColor ?: R.color.general_text_color_dark_mode)

    override fun nativeAdSocialContextTextColor(): Pair<Int?, Int?>? = null

    /**
     * Both fallbacks are the same resource, so without a branding style the light and dark modes
     * match.
     */
    override fun nativeAdBrandingTextColor(): Pair<Int?, Int?>? = Pair(brandingStyleProperties?.fontLightColor ?: R.color.native_ad_branding_text_color, brandingStyleProperties?.fontDarkColor ?: R.color.native_ad_branding_text_color)

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int?, Int?>? = null

    override fun callToActionTextColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, R.color.general_text_color_dark_mode)

    override fun recommendedLabelTextColor(): Pair<Int?, Int?>? = null

    override fun callToActionBackgroundColor(): Pair<Int?, Int?>? = Pair(R.color.general_text_color, R.color.general_text_color_dark_mode)

    override fun sponsoredLabelTextColor(): Pair<Int?, Int?>? = Pair(R.color.native_ad_branding_text_color, null)

    override fun youMayLikeHeaderTextColor(): Pair<Int?, Int?>? = null

    private fun initializeAdditionalViews() {
        nativeAdBranding = adView.findViewById(R.id.native_ad_branding)
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
        nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
    }

    private fun setupCallToAction() {
        // Pixel values: 7 on top and bottom, with horizontal padding cleared to 0.
        nativeAdCallToAction?.setPadding(0, 7, 0, 7)
    }

    /**
     * The buttonStyleProperties argument is not used; the call-to-action style always comes from
     * this layout's own array before the base class decides.
     */
    override fun shouldHideCallToActionButton(nativeAd: NativeAd, buttonStyleProperties: TBLButtonUiStyleProperties?): Boolean {
        return super.shouldHideCallToActionButton(
            nativeAd,
            TBLUiStylePropertiesUtils.getStylePropertiesForElement(
                TBLUiElementName.CALL_TO_ACTION_BUTTON,
                tblUiStyleProperties
            ) as? TBLButtonUiStyleProperties
        )
    }

    init {
        initializeAdditionalViews()
        setupCallToAction()
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
        // The let skips styling when no title view is held; a null style is still passed through.
        nativeAdTitle?.let {
            TBLUiStylePropertiesUtils.setStylePropertiesToTextView(layoutName.name, it, titleStyleProperties)
        }
        nativeAdBranding?.let {
            TBLUiStylePropertiesUtils.setStylePropertiesToTextView(layoutName.name, it, brandingStyleProperties)
        }

    }
}
