/*
 * Builds the Sky News native ad view from R.layout.sky_news, with colors given only in the light
 * slot and Montserrat Bold on every text element. The first init block finds the call-to-action,
 * sponsored label and an auto-sizing recommendation label. The second runs after it and does the
 * shared setup and sets fonts. If a call-to-action view exists, it also rebuilds the root's
 * constraints: it gives id-less children ids, clones them into a ConstraintSet, links the share
 * icon to a visible call-to-action, and reapplies the set with an animated transition.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R
import kotlin.Pair

internal class TBLSkyNewsDemandLayout(context: Context, nativeAdLayout: NativeAdLayout, nativeAd: NativeAd, feedLogoVisibilityState: Int, isDarkModeEnabled: Boolean) : TBLBaseDemandLayout(context, nativeAdLayout, nativeAd, R.layout.sky_news) {

    override fun callToActionTextColor(): Pair<Int?, Int?>? {
        return Pair(R.color.general_text_color, null)
    }

    override fun recommendedLabelTextColor(): Pair<Int?, Int?>? {
        return Pair(R.color.general_text_color, null)
    }

    override fun callToActionBackgroundColor(): Pair<Int?, Int?>? {
        return Pair(R.color.cta_button_border_color, null)
    }

    override fun nativeAdSocialContextTextColor(): Pair<Int?, Int?>? {
        return null
    }

    override fun nativeAdTitleTextColor(): Pair<Int?, Int?>? {
        return Pair(R.color.general_text_color, null)
    }

    override fun nativeAdBrandingTextColor(): Pair<Int?, Int?>? {
        return Pair(R.color.native_ad_branding_text_color, null)
    }

    override fun nativeAdBrandingSeparatorTextColor(): Pair<Int?, Int?>? {
        return Pair(R.color.native_ad_branding_text_color, null)
    }

    override fun youMayLikeHeaderTextColor(): Pair<Int?, Int?>? {
        return null
    }

    override fun sponsoredLabelTextColor(): Pair<Int?, Int?>? {
        return Pair(R.color.native_ad_branding_text_color, null)
    }

    /**
     * ConstraintSet.clone throws unless every child of the ConstraintLayout has an id, so direct
     * children with NO_ID get generated ids first; nested descendants are not touched.
     */
    private fun assignMissingViewIds(view: ConstraintLayout) {
        // Iterate through the children of the parent ConstraintLayout
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)

            // Check if the view has no id assigned
            if (child.id == View.NO_ID) {
                // Dynamically generate and assign a new id
                child.id = View.generateViewId()
            }
        }
    }


    private fun initializeAdditionalViews() {
        nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label)
        // Text sizes between 8 sp and 14 sp in 1 sp steps to fit the label's bounds.
        recommendationLabel = adView.findViewById<TextView>(R.id.recommendation_label).apply {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
        }
    }

    init { initializeAdditionalViews() }

    // Attaches the share icon's end to the call-to-action's start when the call-to-action is shown
    private fun updatingConstraintUponCTAVisibility(view: ConstraintLayout, isVisible: Boolean) {
        // Only the share icon link changes; when isVisible is false the cloned constraints are
        // reapplied as they were, still inside a transition.
        val constraintSet = ConstraintSet()
        assignMissingViewIds(view)
        constraintSet.clone(view)
        val clickTargetId = R.id.share_icon
        val endToStartId = R.id.native_ad_call_to_action
        val marginStart = 0
        // Despite the names, endToStart holds END (the share icon's side) and startToEnd holds
        // START (the call-to-action's side), matching the argument order of connect.
        val endToStart = ConstraintSet.END
        val startToEnd = ConstraintSet.START

        if (isVisible) {
            constraintSet.connect(clickTargetId, endToStart, endToStartId, startToEnd, marginStart)
        }
        TransitionManager.beginDelayedTransition(view)
        constraintSet.applyTo(view)
    }

    init {
        initializeCommonViews(nativeFeedLogo, feedLogoVisibilityState, isDarkModeEnabled, context)
        setFontsForElements(context, Pair(sponsoredLabel, R.font.montserrat_bold),
                Pair(nativeAdTitle, R.font.montserrat_bold),
                Pair(nativeAdBranding, R.font.montserrat_bold),
                Pair(recommendationLabel, R.font.montserrat_bold),
                Pair(nativeAdCallToAction, R.font.montserrat_bold))
        if (nativeAdCallToAction != null) {
            // The cast throws ClassCastException if the root view is not a ConstraintLayout;
            // visibility is read once here, so later visibility changes do not relink the share
            // icon.
            updatingConstraintUponCTAVisibility(adView as ConstraintLayout, nativeAdCallToAction?.visibility == View.VISIBLE)
        }
    }
}
