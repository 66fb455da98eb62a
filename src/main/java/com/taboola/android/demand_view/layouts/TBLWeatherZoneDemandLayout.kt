/*
 * Builds a native ad view from the weather_zone layout resource on top of TBLBaseDemandLayout. The
 * init block first binds the layout-specific views, then pads the call-to-action button, then runs
 * the shared view setup with the dark-mode flag, and finally assigns Arial fonts. The overrides
 * return colour resources as pairs for the base class to read. Apart from two overrides that
 * return null, each override fills only the first element of its pair and leaves the second null.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R

class TBLWeatherZoneDemandLayout(
    context: Context,
    nativeAdLayout: NativeAdLayout,
    nativeAd: NativeAd,
    isDarkModeEnabled: Boolean
) : TBLBaseDemandLayout(context, nativeAdLayout, nativeAd, R.layout.weather_zone) {

    /**
     * The order matters: the views must be bound before setupCallToAction and setFontsForElements
     * read those fields.
     */
    init {
        initializeAdditionalViews()
        setupCallToAction()
        initializeCommonViews(context, isDarkModeEnabled)

        // Each pair maps a view to a font resource, so the sponsored label gets regular Arial and
        // the other views get Arial bold.
        setFontsForElements(
            context,
            (sponsoredLabel to R.font.arial),
            (nativeAdTitle to R.font.arial_bold),
            (nativeAdBranding to R.font.arial_bold),
            (recommendationLabel to R.font.arial_bold),
            (nativeAdCallToAction to R.font.arial_bold)
        )
    }

    /**
     * Looks up views in the inflated adView and stores them in fields of the base class.
     */
    private fun initializeAdditionalViews() {
        adView.findViewById<Button>(R.id.native_ad_call_to_action).apply { nativeAdCallToAction = this }
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
        nativeAdBrandingSeparator = adView.findViewById(R.id.native_ad_branding_separator)
        adView.findViewById<TextView>(R.id.recommendation_label).apply {
            // Turns on uniform auto-sizing for the recommendation label, using a minimum size, a
            // maximum size and a step granularity, all in sp units.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                `LiveLiterals$TBLWeatherZoneDemandLayoutKt`.`Int$arg_1$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_apply$arg_0$call_$set_recommendationLabel$$fun_initializeAdditionalViews$class_TBLWeatherZoneDemandLayout`(),
                `LiveLiterals$TBLWeatherZoneDemandLayoutKt`.`Int$arg_2$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_apply$arg_0$call_$set_recommendationLabel$$fun_initializeAdditionalViews$class_TBLWeatherZoneDemandLayout`(),
                `LiveLiterals$TBLWeatherZoneDemandLayoutKt`.`Int$arg_3$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_apply$arg_0$call_$set_recommendationLabel$$fun_initializeAdditionalViews$class_TBLWeatherZoneDemandLayout`(),
                TypedValue.COMPLEX_UNIT_SP
            )
            recommendationLabel = this
        }
    }

    private fun setupCallToAction() {
        // View.setPadding takes raw pixels in the order left, top, right, bottom. The safe call
        // skips this step if the button was not found.
        nativeAdCallToAction?.setPadding(4, 7, 4, 7)
    }

    override fun callToActionBackgroundColor(): Pair<Int, Int?> = R.color.general_text_color_dark_mode to null

    override fun callToActionTextColor(): Pair<Int, Int?> = R.color.general_text_color_dark_mode to null

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int, Int?> = R.color.weather_zone_branding_sponsored to null

    override fun nativeAdBrandingTextColor(): Pair<Int, Int?> = R.color.native_ad_branding_text_color to null

    override fun nativeAdLayoutBackgroundColor(): Pair<Int, Int?>? = R.color.weather_zone_ad_view_background_color to null

    /**
     * Returning null here, and in youMayLikeHeaderTextColor, gives the base class no colour for
     * that element.
     */
    override fun nativeAdSocialContextTextColor(): Pair<Int, Int?>? = null

    override fun nativeAdTitleTextColor(): Pair<Int, Int?> = R.color.general_text_color_dark_mode to null

    override fun recommendedLabelTextColor(): Pair<Int, Int?> = R.color.general_text_color_dark_mode to null

    override fun sponsoredLabelTextColor(): Pair<Int, Int?>? = R.color.weather_zone_branding_sponsored to null

    override fun youMayLikeHeaderTextColor(): Pair<Int, Int?>? = null
}
