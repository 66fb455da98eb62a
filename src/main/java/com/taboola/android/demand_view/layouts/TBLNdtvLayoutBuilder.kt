/*
 * Builds the NDTV native-ad view from its inflated layout and fills the title, branding,
 * call-to-action button and sponsored label from the NativeAd. It uses two bundled fonts: bold for
 * the title, branding and button, and regular for the sponsored label. Each font is applied only
 * if it loads. The button is registered with the shared click setup along with the root and media
 * views.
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

internal class TBLNdtvLayoutBuilder {
    companion object {
        fun buildNdtvLayout(
            context: Context,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            feedLogoVisibilityState: Int,
        ): LinearLayout {
            val layoutInflater = LayoutInflater.from(context)
            // With attachToRoot false, the view is returned unattached; the cast requires the
            // layout's root to be a LinearLayout.
            val adView = layoutInflater.inflate(
                R.layout.ndtv,
                nativeAdLayout,
                false,
            ) as LinearLayout

            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdFeedLogo = adView.findViewById<ImageView>(R.id.native_feed_logo)
            val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdAdvertiseTextView = adView.findViewById<TextView>(R.id.native_ad_branding)
            val nativeAdSponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

            TBLDemandLayoutBuilder.setTextForTitleAndBranding(nativeAdTitle, nativeAdAdvertiseTextView, nativeAd)
            nativeAdFeedLogo.visibility = feedLogoVisibilityState
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            // The label text comes from the ad's own sponsored translation, not from a fixed
            // string.
            nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation
            val typefaceArialCn = ResourcesCompat.getFont(context, R.font.arial_bold)
            val typefaceArial = ResourcesCompat.getFont(context, R.font.arial)

            // Each font is checked separately, so if one fails to load, the other still applies to
            // its own views.
            typefaceArialCn?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdTitle, nativeAdAdvertiseTextView, nativeAdCallToAction)
            }
            typefaceArial?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdSponsoredLabel)
            }
            // The call-to-action button is passed here as well, so it is part of the views handed
            // to the click setup.
            TBLDemandLayoutBuilder.setupClickableViews(nativeAd, adView, nativeAdMedia, nativeAdCallToAction)
            nativeAdMedia.clipToOutline = true

            return adView
        }
    }
}
