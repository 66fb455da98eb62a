/*
 * Builds the USA Today styled native ad view. Unlike the other builders, it inflates into and
 * returns a ConstraintLayout. It sets the call-to-action button, then fills the title and branding
 * and applies one bold font to both. The media view and button go to TBLDemandLayoutBuilder for
 * click setup, and the unattached root is returned.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R

class TBLUsaTodayLayoutBuilder {
    companion object {
        fun buildUsaTodayLayout(
            context: Context,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            feedLogoVisibilityState: Int
        ): ConstraintLayout {

            val inflater = LayoutInflater.from(context)
            /* Create native UI using the ad metadata. */
            val adView = inflater.inflate(R.layout.usa_today, nativeAdLayout, false) as ConstraintLayout

            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
            val nativeAdFeedLogo: ImageView = adView.findViewById(R.id.native_feed_logo)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdBranding: TextView = adView.findViewById(R.id.native_ad_branding)
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)

            // The hidden button keeps its space, so constraints anchored to it still resolve when
            // an ad has no call to action.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction

            //Set the Text.
            TBLDemandLayoutBuilder.setTextForTitleAndBranding(nativeAdTitle, nativeAdBranding, nativeAd)
            nativeAdFeedLogo.visibility = feedLogoVisibilityState

            // Set fonts
            ResourcesCompat.getFont(context, R.font.helvetica_neue_black_bold)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdTitle, nativeAdBranding)
            }
            // Both the media view and the button are passed, so both reach click setup.
            TBLDemandLayoutBuilder.setupClickableViews(nativeAd, adView, nativeAdMedia, nativeAdCallToAction)

            // Clips the media content to the view's outline.
            nativeAdMedia.clipToOutline = true

            return adView
        }
    }
}
