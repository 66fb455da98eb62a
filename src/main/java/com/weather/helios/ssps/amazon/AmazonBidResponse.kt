/*
 * Holds a single Amazon bid with the targeting key names used to send it on, and builds it from an
 * Amazon SDK ad response. The factory checks the video custom parameters first and falls back to
 * the display parameters, so a response that carries any video parameters is always treated as
 * video. The expiration time and bid-id key both follow from the chosen type.
 */
package com.weather.helios.ssps.amazon

import com.amazon.device.ads.DTBAdResponse

data class AmazonBidResponse(val slotName: String,
                             val hostName: String?,
                             val bidId: String?,
                             val pricePoint: String?,
                             val dc: String?,
                             val amznp: String?,
                             val type: Type,
                             val bidTime: Long,
                             val crid: String? = null,
                             val size: String? = null,
                             val exp: Long = DISPLAY_BID_EXPIRATION_TIME) {

    val hostKey = "amzn_h"
    /**
     * Display bids send their id under amzn_b and video bids under amzn_vid.
     */
    val bidIdKey = if (Type.DISPLAY == type) "amzn_b" else "amzn_vid"
    val pricePointKey = "amznslots"
    val dcKey = DC_KEY
    val amznpKey = AMZNP_KEY

    companion object {
        /**
         * Expiration times are in milliseconds: 570000 is 9.5 minutes for display and 3570000 is
         * 59.5 minutes for video.
         */
        const val DISPLAY_BID_EXPIRATION_TIME = 570000L
        const val VIDEO_BID_EXPIRATION_TIME = 3570000L
        /**
         * The bid time is stamped with the current clock when the response is converted.
         */
        fun fromResponse(response: DTBAdResponse, slotName: String): AmazonBidResponse {
            val crid = response.crid
            // Size comes only from the first ad, formatted as width x height, for example 320x50,
            // and is null when there are no ads.
            val size = response.dtbAds.firstOrNull()?.run { "${width}x${height}" }
            // The non-null assertion throws if the SDK returns no video parameter map.
            val videoParams = response.defaultVideoAdsRequestCustomParams!!
            return if (videoParams.isNotEmpty()) {
                AmazonBidResponse(slotName,
                        videoParams["amzn_h"],
                        videoParams["amzn_vid"],
                        videoParams["amznslots"],
                        videoParams[DC_KEY],
                        videoParams["amznp"],
                        Type.VIDEO,
                        System.currentTimeMillis(),
                        crid,
                        size,
                        VIDEO_BID_EXPIRATION_TIME)
            } else {
                // Display parameters map each key to a list, and only the first value is kept; dc
                // is never set for display bids.
                val displayAdParams = response.defaultDisplayAdsRequestCustomParams
                AmazonBidResponse(
                        slotName,
                        displayAdParams["amzn_h"]?.get(0),
                        displayAdParams["amzn_b"]?.get(0),
                        displayAdParams["amznslots"]?.get(0),
                        null,
                        displayAdParams["amznp"]?.get(0),
                        Type.DISPLAY,
                        System.currentTimeMillis(),
                        crid,
                        size,
                        DISPLAY_BID_EXPIRATION_TIME)
            }
        }

        const val DC_KEY = "dc"
        const val AMZNP_KEY = "amzn_p"
    }

    enum class Type {
        DISPLAY,
        VIDEO
    }
}
