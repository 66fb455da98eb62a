/*
 * Parses an ad size string such as "320x50", "x250" or "w" into an optional width and height, then
 * maps it to a Google Mobile Ads AdSize. "Fluid" and fully fixed sizes map directly. A size with
 * one dimension missing becomes an adaptive banner sized from the container, but only for inline
 * or anchored positions; anything else gives INVALID.
 */
package com.weather.helios.config

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

data class TwcAdSize(val size: String) {
    companion object {
        val logger = Logger.logcat
    }

    val width: Int?           // null == fill_parent
    val height: Int?          // null == auto

    init {
        // A leading x means there is no width, so it gets a w prefix: "x250" becomes "wx250",
        // which parses to width null and height 250.
        val s = when (size.startsWith("x")) {
            true -> "w" + size
            false -> size
        }
        val parts = s.split("x")
        // A width that is not numeric also becomes null, the same as "w".
        this.width =
            if (parts[0] == "w") null
            else parts[0].toIntOrNull()
        this.height =
            if (parts.size > 1) parts[1].toIntOrNull()
            else null
    }

    fun getSdkAdSize(context: Context, positionType: String?, containerViewWidthInDp: Int, containerViewHeightInDp: Int): AdSize {
        // This is checked before the both-null case, because "Fluid" parses to a null width and a
        // null height.
        return if (this.size == "Fluid")
            AdSize.FLUID
        else if (this.width == null && this.height == null)
            AdSize.INVALID
        else if (this.width != null && this.height != null)
            AdSize(this.width, this.height)
        else if (positionType == "inline") {
            // A missing height comes from the container, and the parsed width is ignored: "320"
            // with a 360x600 container asks for an inline banner 360 wide and 600 high.
            val height = this@TwcAdSize.height ?: containerViewHeightInDp
            logger.d("adConfigs", LoggingMetaTags.ads) {
                buildString {
                    append("AdSize[${this@TwcAdSize}] Doing inline with (w,h)=($containerViewWidthInDp,$height).  container(w,h)=($containerViewWidthInDp,$containerViewHeightInDp)")
                }
            }
            val adSize = AdSize.getInlineAdaptiveBannerAdSize(containerViewWidthInDp, height)
            logger.d("adConfigs", LoggingMetaTags.ads) {
                buildString {
                    append("AdSize return from system for inline ${adSize.width} ${adSize.height}")
                }
            }
            adSize
        } else if (positionType == "anchored") {
            logger.d("adConfigs", LoggingMetaTags.ads) {
                buildString {
                    append("AdSize[${this@TwcAdSize}] Doing anchored with width $containerViewWidthInDp")
                }
            }
            // Only the container width is used here; the parsed width and height do not affect the
            // result.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, containerViewWidthInDp)
            logger.d("adConfigs", LoggingMetaTags.ads) {
                buildString {
                    append("AdSize return from system for anchored ${adSize.width} ${adSize.height}")
                }
            }
            adSize
        } else {
            logger.w("adConfigs", LoggingMetaTags.ads) {
                buildString {
                    append("AdSize[${this@TwcAdSize}] and type $positionType specified")
                }
            }
            AdSize.INVALID
        }
    }
}
