/*
 * Builds the Times of India styled native ad view. It inflates the layout unattached and replaces
 * the ad choices container's contents with a fresh AdOptionsView for this ad. It then fills the
 * title, branding, call-to-action, sponsored label and header views from the NativeAd. Two Verdana
 * weights are applied, and the media view and button go to TBLDemandLayoutBuilder for click setup.
 * The unattached LinearLayout is returned, and the caller adds it to the NativeAdLayout hierarchy.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R

class TBLTimesOfIndiaLayoutBuilder {
    companion object {
        fun buildTimesOfIndiaLayout(
            context: Context,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            feedLogoVisibilityState: Int
        ): LinearLayout {

            val inflater = LayoutInflater.from(context)
            /* Create native UI using the ad metadata. */
            val adView = inflater.inflate(R.layout.times_of_india, nativeAdLayout, false) as LinearLayout

            // The cast requires this container to be a LinearLayout, and a missing id fails at
            // this line.
            val adChoicesContainer = adView.findViewById(R.id.ad_choices_container) as LinearLayout
            val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
            // Clearing first leaves exactly one AdOptionsView in the container, even if the
            // inflated layout already has children there. Index 0 places it first.
            adChoicesContainer.apply {
                removeAllViews()
                addView(adOptionsView, 0)
            }

            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
            val nativeAdFeedLogo: ImageView = adView.findViewById(R.id.native_feed_logo)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdBranding: TextView = adView.findViewById(R.id.native_ad_branding)
            val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)
            val youMayLikeHeader: TextView = adView.findViewById(R.id.you_may_like_header)
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)

            // Here auto-size targets the "you may like" header rather than the sponsored label,
            // again shrinking from 12sp to 6sp in 1sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                youMayLikeHeader,
                6,
                12,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )

            //Set the Text.
            TBLDemandLayoutBuilder.setTextForTitleAndBranding(nativeAdTitle, nativeAdBranding, nativeAd)
            nativeAdFeedLogo.visibility = feedLogoVisibilityState
            // INVISIBLE rather than GONE keeps the button's space, so the row does not reflow when
            // an ad has no call to action. The text below is still assigned either way.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction

            // The sponsored label shows the translation alone, with no disclosure suffix added.
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Set fonts
            ResourcesCompat.getFont(context, R.font.verdana_bold)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdTitle, nativeAdBranding, nativeAdCallToAction, youMayLikeHeader)
            }
            ResourcesCompat.getFont(context, R.font.verdana)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, sponsoredLabel)
            }
            // The button is passed along with the media view, so both reach click setup.
            TBLDemandLayoutBuilder.setupClickableViews(nativeAd, adView, nativeAdMedia, nativeAdCallToAction)

            // Clips the media content to the view's outline, so the outline's shape also trims the
            // image or video.
            nativeAdMedia.clipToOutline = true

            return adView
        }
    }
}
