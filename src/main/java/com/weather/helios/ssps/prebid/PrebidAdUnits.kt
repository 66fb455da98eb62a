/*
 * Builds a Prebid SDK ad unit from a PrebidAdUnit config, choosing banner, in-stream video or
 * interstitial by matching adType against PrebidAdType keys, with spaces stripped from adConfigId.
 * Banner and in-stream units need a non-blank adSize that TwcAdSize parses into both width and
 * height, or the result is null. Unknown types log a debug message and return null.
 */
package com.weather.helios.ssps.prebid

import com.weather.helios.config.TwcAdSize
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.prebid.mobile.AdSize
import org.prebid.mobile.AdUnit
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerParameters
import org.prebid.mobile.InStreamVideoAdUnit
import org.prebid.mobile.InterstitialAdUnit
import org.prebid.mobile.Signals.Api
import org.prebid.mobile.rendering.models.AdPosition

fun PrebidAdUnit.getPrebidAdUnit(logger: Logger): AdUnit? = when {
    this.adType == PrebidAdType.BANNER.key ->
        adSize?.takeIf { it.isNotBlank() }
            ?.let { TwcAdSize(it) }?.let { twcAdSize ->
                val height = twcAdSize.height
                val width = twcAdSize.width
                // If either dimension from TwcAdSize is null, no unit is made, so a size string
                // that does not fully parse gives null rather than a default size.
                if (height == null || width == null) {
                    null
                } else {
                    adConfigId?.replace(" ", "")?.let { id ->
                        BannerAdUnit(id, width, height).apply {
                            setBannerParameters(BannerParameters().apply {
                                this.api = listOf(Api.MRAID_1, Api.MRAID_2, Api.MRAID_3, Api.OMID_1)
                            })
                        }
                    }
                }
            }

    this.adType == PrebidAdType.INSTREAM.key ->
        adSize?.takeIf { it.isNotBlank() }
            ?.let { TwcAdSize(it) }?.let { twcAdSize ->
                val height = twcAdSize.height
                val width = twcAdSize.width
                if (height == null || width == null) {
                    null
                } else {
                    adConfigId?.replace(" ", "")?.let { id ->
                        InStreamVideoAdUnit(id, width, height).apply {
                            // The labelled receiver is needed because inside apply, this is the ad
                            // unit; vastTypes comes from the config being converted.
                            videoParameters = PrebidManager.configureVideoParameters(true, this@getPrebidAdUnit.vastTypes)
                            configuration.adPosition = AdPosition.ABOVE_THE_FOLD
                        }
                    }
                }
            }

    this.adType == PrebidAdType.INTERSTITIAL.key ->
        adConfigId?.replace(" ", "")?.let { id ->
            InterstitialAdUnit(id).apply {
                // Unlike banner and in-stream, an interstitial is created even without a usable
                // adSize. Size only adds banner parameters when both dimensions parse, and a blank
                // adSize is not filtered out here.
                this@getPrebidAdUnit.adSize?.let { TwcAdSize(it) }?.let { twcAdSize ->
                    val height = twcAdSize.height
                    val width = twcAdSize.width
                    if (height != null && width != null) {
                        setBannerParameters(BannerParameters().apply {
                            setAdSizes(setOf(AdSize(width, height)))
                        })
                    }
                }
                // Only set min size percentages if both values are provided
                val minW = this@getPrebidAdUnit.minWidthPerc
                val minH = this@getPrebidAdUnit.minHeightPerc
                if (minW != null && minH != null) {
                    setMinSizePercentage(minW, minH)
                }
            }
        }

    else -> {
        val tags = LoggingMetaTags.ads
        // The message is only built if some adapter passes the debug filter, and each adapter is
        // checked again before it logs.
        if (logger.adapters.any { it.filter.d("PrebidManager", tags) }) {
            val message = "Prebid type $adType not support or invalid"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d("PrebidManager", tags)) {
                    adapter.d("PrebidManager", tags.distinct(), message)
                }
            }
        }
        null
    }
}
