/*
 * Inflates a layout resource as a Facebook Audience Network native ad view, finds its child views
 * by id, and binds the ad's text, colors and click handling to them. Subclasses supply light/dark
 * color pairs through the abstract color methods. Views not looked up in init (call to action,
 * sponsored label, separator and others) stay null unless set before initializeCommonViews. That
 * method then fills text, applies colors, decides call-to-action visibility and registers the ad
 * view for interaction. getAdView returns the inflated view for the caller to attach.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import com.taboola.android.utils.style_properties.TBLButtonUiStyleProperties
import com.taboola.android.utils.style_properties.TBLUiStylePropertiesUtils

abstract class TBLBaseDemandLayout(
    context: Context,
    nativeAdLayout: NativeAdLayout,
    private val nativeAd: NativeAd,
    @LayoutRes layoutResId: Int
) {

    /**
     * Inflated against nativeAdLayout for layout params but not attached, so the caller must add
     * getAdView() to a container itself.
     */
    private val adView: View = LayoutInflater.from(context)
        .inflate(layoutResId, nativeAdLayout, false)

    var nativeFeedLogo: ImageView? = null
    var nativeAdMedia: MediaView? = null
    var nativeAdTitle: TextView? = null
    var nativeAdBranding: TextView? = null
    var nativeAdBrandingSeparator: TextView? = null
    var nativeAdSocialContext: TextView? = null
    var nativeAdCallToAction: Button? = null
    var sponsoredLabel: TextView? = null
    var recommendationLabel: TextView? = null
    var youMayLikeHeader: TextView? = null

    init {
        with(adView) {
            nativeAdTitle = findViewById(R.id.native_ad_title)
            nativeAdBranding = findViewById(R.id.native_ad_branding)
            nativeFeedLogo = findViewById(R.id.native_feed_logo)
            nativeAdMedia = findViewById(R.id.native_ad_media)
            // Only when the layout has this container are its children cleared and an
            // AdOptionsView inserted first; otherwise no options view is created.
            findViewById<LinearLayout>(R.id.ad_choices_container)?.also {
                val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
                it.removeAllViews()
                it.addView(adOptionsView, 0)
            }

        }
    }

    /**
     * Each pair goes to resolveThemeColor with the dark-mode flag; a null from the nullable
     * methods leaves that view's color untouched.
     */
    abstract fun nativeAdTitleTextColor(): Pair<Int, Int>
    abstract fun nativeAdBrandingTextColor(): Pair<Int, Int>
    abstract fun nativeAdBrandingSeparatorTextColor(): Pair<Int, Int>?
    abstract fun nativeAdSocialContextTextColor(): Pair<Int, Int>?
    abstract fun sponsoredLabelTextColor(): Pair<Int, Int>?
    abstract fun recommendedLabelTextColor(): Pair<Int, Int>?
    abstract fun youMayLikeHeaderTextColor(): Pair<Int, Int>?
    abstract fun callToActionTextColor(): Pair<Int, Int>?
    abstract fun callToActionBackgroundColor(): Pair<Int, Int>?

    fun initializeCommonViews(nativeFeedLogo: ImageView?, feedLogoVisibilityState: Int,
                         isDarkMode: Boolean, context: Context) {
        // This sets the visibility of the logo passed in, which shadows the field of the same
        // name.
        nativeFeedLogo?.visibility = feedLogoVisibilityState
        nativeAdMedia?.clipToOutline = true
        setTextForTitleAndBranding(nativeAdTitle, nativeAdBranding, nativeAd)
        setUpSponsoredLabel(nativeAd, sponsoredLabel)
        setElementsColors(isDarkMode, context)
        // With no button only the ad view and media are registered; otherwise the button is hidden
        // or shown first, and registration depends on the result.
        if (nativeAdCallToAction == null) {
            setUpClickableViews(nativeAd, adView, nativeAdMedia)
        } else {
            // No style properties are passed, so only the carousel check applies here unless a
            // subclass overrides it.
            val shouldHideCta = shouldHideCallToActionButton(nativeAd)
            if (shouldHideCta) {
                hideCallToActionButton(nativeAdCallToAction!!)
            } else {
                setUpCallToActionButton(nativeAd, nativeAdCallToAction)
            }
            // A GONE button (for example a carousel ad) is left out of the click targets, while an
            // INVISIBLE one (ad without a call to action) is still registered.
            if (nativeAdCallToAction == null || nativeAdCallToAction!!.visibility == View.GONE) {
                setUpClickableViews(nativeAd, adView, nativeAdMedia)
            } else {
                setUpClickableViews(nativeAd, adView, nativeAdMedia, nativeAdCallToAction!!)
            }
        }
    }

    /**
     * Title and branding colors are always applied; every other color only when its pair is
     * non-null and its view exists.
     */
    private fun setElementsColors(isDarkMode: Boolean, context: Context) {
        nativeAdTitle?.setTextColor(TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, nativeAdTitleTextColor()))
        nativeAdBranding?.setTextColor(TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, nativeAdBrandingTextColor()))

        sponsoredLabelTextColor()?.let { pair -> sponsoredLabel?.setTextColor(TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, pair)) }
        callToActionTextColor()?.let { pair -> nativeAdCallToAction?.setTextColor(TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, pair)) }
        callToActionBackgroundColor()?.let { pair ->
            val callToActionBackgroundColor = TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, pair)
            // The resolved color becomes the drawable's stroke color, with width and radius left
            // at their defaults of 0.
            val callToActionBorder = TBLCallToActionBorder(context, callToActionBackgroundColor)
            nativeAdCallToAction?.background = callToActionBorder
        }
        nativeAdBrandingSeparatorTextColor()?.let { pair -> nativeAdBrandingSeparator?.setTextColor(TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, pair)) }
        youMayLikeHeaderTextColor()?.let { pair -> youMayLikeHeader?.setTextColor(TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, pair)) }
        recommendedLabelTextColor()?.let { pair -> recommendationLabel?.setTextColor(TBLUiStylePropertiesUtils.resolveThemeColor(context, isDarkMode, pair)) }
    }

    private fun setTextForTitleAndBranding(nativeAdTitle: TextView?, nativeAdBranding: TextView?, nativeAd: NativeAd) {
        nativeAdTitle?.let {
            // The title view shows the ad body text, not a headline.
            it.text = nativeAd.adBodyText
        }
        nativeAdBranding?.let {
            it.text = nativeAd.advertiserName
        }
    }

    private fun setUpCallToActionButton(nativeAd: NativeAd, nativeAdCallToAction: Button?) {
        nativeAdCallToAction?.apply {
            // INVISIBLE keeps the button's layout space, so neighbouring views don't shift when
            // the ad lacks a call to action.
            visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            text = nativeAd.adCallToAction
        }
    }

    open fun shouldHideCallToActionButton(nativeAd: NativeAd, buttonStyleProperties: TBLButtonUiStyleProperties? = null): Boolean {
        // && binds tighter than ||, so this is true for carousel creatives, or when style
        // properties are given and marked not visible.
        return nativeAd.adCreativeType == NativeAd.AdCreativeType.CAROUSEL || buttonStyleProperties != null && !buttonStyleProperties.isVisible
    }

    private fun hideCallToActionButton(nativeAdCallToAction: Button) {
        nativeAdCallToAction.visibility = View.GONE
    }

    // The ad view itself is always registered as clickable, after the given views.
    private fun setUpClickableViews(nativeAd: NativeAd, adView: View, mediaView: MediaView?, vararg clickableViews: View) {
        nativeAd.registerViewForInteraction(
            adView,
            mediaView,
            (clickableViews.toList() + listOf(adView)).map { view -> view }
        )
    }

    fun getAdView() = adView

    /**
     * Open so subclasses can change how the sponsored label is filled.
     */
    open fun setUpSponsoredLabel(nativeAd: NativeAd, sponsoredLabel: TextView?) {
        sponsoredLabel?.text = nativeAd.sponsoredTranslation
    }

    /**
     * A pairing is skipped when its view is null or getFont returns null; the others still apply.
     */
    fun setFontsForElements(context: Context, vararg fontPairings: Pair<TextView?, @FontRes Int>) {
        fontPairings.forEach {
            val textView = it.first
            val font = ResourcesCompat.getFont(context, it.second)
            if (font != null && textView != null) {
                textView.typeface = font
            }

        }
    }

}
