/*
 * Builds the Fox Sports native-ad view by inflating its layout and filling the title and branding
 * from the NativeAd. It then fixes the sponsored label's text and auto-size range, applies the
 * bundled bold condensed font when it loads, and hands the views to the shared click setup.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.taboola.android.R

private const val SPONSORED_CONTENT = "SPONSORED CONTENT"

internal class TBLFoxSportsLayoutBuilder {
    companion object {
        fun buildFoxSportsLayout(
            context: Context,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            feedLogoVisibilityState: Int,
        ): LinearLayout {
            val layoutInflater = LayoutInflater.from(context)
            // Passing nativeAdLayout as the parent with attachToRoot false resolves the root's
            // layout params without attaching it, so the caller decides where the view goes; the
            // cast fails if the layout's root is not a LinearLayout.
            val adView = layoutInflater.inflate(
                R.layout.fox_sports,
                nativeAdLayout,
                false,
            ) as LinearLayout

            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdFeedLogo = adView.findViewById<ImageView>(R.id.native_feed_logo)
            val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdAdvertiseTextView = adView.findViewById<TextView>(R.id.native_ad_branding)
            val nativeAdSponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            TBLDemandLayoutBuilder.setTextForTitleAndBranding(nativeAdTitle, nativeAdAdvertiseTextView, nativeAd)
            // The label shrinks from 12sp down to 8sp in 1sp steps to fit its bounds.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                nativeAdSponsoredLabel,
                8,
                12,
                1,
                TypedValue.COMPLEX_UNIT_SP,
            )
            // The caller's value is applied as is, so it should be View.VISIBLE, View.INVISIBLE or
            // View.GONE.
            nativeAdFeedLogo.visibility = feedLogoVisibilityState
            nativeAdSponsoredLabel.text = SPONSORED_CONTENT
            // getFont can return null; in that case the three text views keep their default
            // typeface.
            ResourcesCompat.getFont(context, R.font.fantastic_fox_bold_condensed)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdSponsoredLabel, nativeAdTitle, nativeAdAdvertiseTextView)
            }
            TBLDemandLayoutBuilder.setupClickableViews(nativeAd, adView, nativeAdMedia)
            // Clips the media to its view outline, so shaped backgrounds such as rounded corners
            // also trim the media.
            nativeAdMedia.clipToOutline = true

            return adView
        }
    }
}
