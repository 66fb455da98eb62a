/*
 * Builds the Sport5 native-ad view by inflating a ConstraintLayout. It fills the title and
 * branding from the NativeAd, sets the sponsored label to the ad's translated text, and applies
 * one bold font to all three text views when that font loads. It then passes the root and media
 * views to the shared click setup and clips the media to its outline.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R

internal class TBLSportFiveLayoutBuilder {
    companion object {
        fun buildSportFiveLayout(
            context: Context,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            feedLogoVisibilityState: Int,
        ): ConstraintLayout {
            val layoutInflater = LayoutInflater.from(context)
            // The cast requires the sport5 layout's root to be a ConstraintLayout, which is why
            // this builder returns that type instead of LinearLayout.
            val adView = layoutInflater.inflate(
                R.layout.sport5,
                nativeAdLayout,
                false,
            ) as ConstraintLayout

            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdFeedLogo = adView.findViewById<ImageView>(R.id.native_feed_logo)
            val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdAdvertiseTextView = adView.findViewById<TextView>(R.id.native_ad_branding)
            val nativeAdSponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)

            TBLDemandLayoutBuilder.setTextForTitleAndBranding(nativeAdTitle, nativeAdAdvertiseTextView, nativeAd)
            nativeAdFeedLogo.visibility = feedLogoVisibilityState
            nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation
            // If the font cannot be loaded, the title, branding and label keep their default
            // typeface.
            ResourcesCompat.getFont(context, R.font.south_web_bold)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdTitle, nativeAdAdvertiseTextView, nativeAdSponsoredLabel)
            }

            TBLDemandLayoutBuilder.setupClickableViews(nativeAd, adView, nativeAdMedia)
            // Clips the media view to its outline so its corners follow the view's shape.
            nativeAdMedia.clipToOutline = true

            return adView
        }
    }
}
