/*
 * Builds the Weather Channel styled native ad view from a NativeAd. It inflates the layout without
 * attaching it, looks up the title, logo, media, branding and sponsored label views, and fills
 * them from the ad. It then applies two bundled fonts and passes the root and media view to
 * TBLDemandLayoutBuilder for click setup. The caller gets back an unattached LinearLayout and
 * decides where to add it.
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

/**
 * The leading space is the separator, so a sponsored translation of "Sponsored" produces the label
 * "Sponsored Content by Taboola".
 */
private const val TABOOLA_DISCLOSURE_SUFFIX = " Content by Taboola"

class TBLTheWeatherChannelLayoutBuilder {
    companion object {
        fun buildTheWeatherChannelLayout(
            context: Context,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            feedLogoVisibilityState: Int
        ): LinearLayout {

            val inflater = LayoutInflater.from(context)
            /* Create native UI using the ad metadata. */
            val adView = inflater.inflate(R.layout.the_weather_channel, nativeAdLayout, false) as LinearLayout

            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
            val nativeAdFeedLogo: ImageView = adView.findViewById(R.id.native_feed_logo)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdBranding: TextView = adView.findViewById(R.id.native_ad_branding)
            val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)

            // The label's text shrinks uniformly from 12sp down to 6sp in 1sp steps until it fits.
            // This matters because the appended suffix makes every label longer.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                sponsoredLabel,
                6,
                12,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )

            //Set the Text.
            TBLDemandLayoutBuilder.setTextForTitleAndBranding(nativeAdTitle, nativeAdBranding, nativeAd)
            // The Int goes straight into View visibility, so callers must pass View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            nativeAdFeedLogo.visibility = feedLogoVisibilityState

            sponsoredLabel.text = "${nativeAd.sponsoredTranslation}$TABOOLA_DISCLOSURE_SUFFIX"

            // Set fonts
            ResourcesCompat.getFont(context, R.font.ibm_plex_sans_medium)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, sponsoredLabel)
            }
            ResourcesCompat.getFont(context, R.font.ibm_plex_sans_regular)?.let { typeface ->
                TBLDemandLayoutBuilder.setTypefaceToTextViews(typeface, nativeAdTitle, nativeAdBranding)
            }

            // Only the root and the media view are passed, because this builder looks up no
            // call-to-action button.
            TBLDemandLayoutBuilder.setupClickableViews(nativeAd, adView, nativeAdMedia)

            // Clips the media content to the view's outline, so a shaped background such as
            // rounded corners also trims the image or video.
            nativeAdMedia.clipToOutline = true

            return adView
        }
    }
}
