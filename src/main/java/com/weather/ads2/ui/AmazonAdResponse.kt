/*
 * Turns an Amazon bid response into three targeting values: bid id, host and price point. It also
 * records the type and when the response was parsed. Video custom params are used whenever that
 * map is non-empty, with each value read directly. Otherwise the display params are used, where
 * each value is a list and only its first element is kept. The key getters return the targeting
 * key names that match the chosen type.
 */
package com.weather.ads2.ui

import com.amazon.device.ads.DTBAdResponse

/**
 * Holds the bid information from an Amazon response.
 */
class AmazonAdResponse(
        response: DTBAdResponse,
        private val slotName: String
) {

    enum class Type {
        DISPLAY,
        VIDEO
    }

    var hostName: String? = null
        private set
    var bidId: String? = null
        private set
    var pricePoint: String? = null
        private set
    private var type : Type
    val bidTime: Long

    init {
        // Checks whether the response is for display or video
        val videoAdsParams = response.defaultVideoAdsRequestCustomParams
        // A non-empty video map alone decides the type. In that case the display params are not
        // read at all.
        if (!videoAdsParams.isEmpty()) {
            type = AmazonAdResponse.Type.VIDEO
            bidId = videoAdsParams["amzn_vid"]
            hostName = videoAdsParams["amzn_h"]
            pricePoint = videoAdsParams["amznslots"]
        } else {
            // response is for display
            type = AmazonAdResponse.Type.DISPLAY
            val params = response.defaultDisplayAdsRequestCustomParams
            // Display values come as lists, and a missing key leaves the field null rather than
            // failing.
            var value: List<String>? = params["amzn_b"]
            if (value != null) {
                bidId = value[0]
            }
            value = params["amzn_h"]
            if (value != null) {
                hostName = value[0]
            }
            value = params["amznslots"]
            if (value != null) {
                pricePoint = value[0]
            }
        }
        // Wall-clock milliseconds, taken after parsing, once per instance.
        bidTime = System.currentTimeMillis()
    }

    /**
     * The key matches where bidId was read: "amzn_b" for display and "amzn_vid" for video. Host
     * and price keys are the same for both types.
     */
    fun getBidIdKey(): String? = if (type == Type.DISPLAY) "amzn_b" else "amzn_vid"

    fun getHostKey(): String? = "amzn_h"

    fun getPricePointKey(): String? = "amznslots"

    override fun toString(): String =
            "AmazonAdResponse{" +
                    "hostName='" + hostName + '\'' +
                    ", bidId='" + bidId + '\'' +
                    ", pricePoint='" + pricePoint + '\'' +
                    ", type=" + type +
                    ", slotName='" + slotName + '\'' +
                    ", bidTime=" + bidTime +
                    '}'
}
