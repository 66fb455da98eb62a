/*
 * Builds the Twenty Minutes styled native ad view. It inflates the layout unattached and fills the
 * title, branding, social context and call-to-action views from the NativeAd. It styles them with
 * regular and bold Source Serif faces and passes the media view and button to
 * TBLDemandLayoutBuilder for click setup. This builder looks up no sponsored label and no ad
 * choices container. The returned LinearLayout is not yet in any parent.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R

class TBLTwentyMinutesLayoutBuilder {
    companion object {
        fun buildTwentyMinutesLayout(
            context: Context,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            feedLogoVisibilityState: Int
        ): LinearLayout {

            val inflater = LayoutInflater.from(context)
            /* Create native UI using the ad metadata. */
            val adView = inflater.inflate(R.layout.twenty_minutes, nativeAdLayout, false) as LinearLayout

            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
            val nativeAdFeedLogo: ImageView = adView.findViewById(R.id.native_feed_logo)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdBranding: TextView = adView.findViewById(R.id.native_ad_branding)
            val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)

            //Set the Text.
            TBLDemandLayoutBuilder.setTextForTitleAndBranding(nativeAdTitle, nativeAdBranding, nativeAd)
            // Callers must pass one of the View visibility constants, because the value is applied
            // unchanged.
            nativeAdFeedLogo.visibility = feedLogoVisibilityState
            // INVISIBLE keeps the button's space reserved, so ads with and without a call to
            // action keep the same height.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction

            // The social context text fills the secondary line and is shown exactly as the ad
            // supplies it.
            nativeAdSocialContext.text = nativeAd.adSocialContext

            // Set fonts
            ResourcesCompat.getFont(context, R.font.source_serif_four)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdSocialContext, nativeAdBranding, nativeAdCallToAction)
            }
            ResourcesCompat.getFont(context, R.font.source_serif_four_bold)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdTitle)
            }
            // Both the media view and the call-to-action button are passed, so both reach click
            // setup.
            TBLDemandLayoutBuilder.setupClickableViews(nativeAd, adView, nativeAdMedia, nativeAdCallToAction)

            // Clips the media content to the view's outline.
            nativeAdMedia.clipToOutline = true

            return adView
        }
    }
}
