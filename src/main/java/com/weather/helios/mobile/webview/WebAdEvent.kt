package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.*

/**
 * Event emitted by the Helios web ad layer, covering GAM/prebid lifecycle
 * events and creative events, each with an optional JSON [data] payload.
 *
 * Some events send [data] as a JSON-encoded *string* instead of a structured
 * object; [parse] handles that transparently.
 */
@Serializable
data class WebAdEvent(
    val type: String,
    val slotName: String,
    val timestamp: Long = 0,
    val data: JsonObject? = null, // nullable: some events carry no payload object
    /** Raw string, set when [data] came as a JSON-encoded string rather than an object. */
    val dataText: String? = null,
) {
    companion object {
        // Lifecycle events (GAM / prebid).
        const val TIMING_AD_LOAD = "timingAdLoad"
        const val TIMING_PREBID_AUCTION = "timingPrebidAuction"
        const val GAM_SLOT_DEFINED = "gamSlotDefined"
        const val PREBID_BID_REQUESTED = "prebidBidRequested"
        const val PREBID_AUCTION_COMPLETED = "prebidAuctionCompleted"
        const val GAM_SLOT_REQUESTED = "gamSlotRequested"
        const val PREBID_BID_WON = "prebidBidWon"
        const val GAM_SLOT_VISIBILITY_CHANGED = "gamSlotVisibilityChanged"
        const val GAM_IMPRESSION_VIEWABLE = "gamImpressionViewable"
        const val GAM_SLOT_ON_LOAD = "gamSlotOnload"
        const val PREBID_NO_BID = "prebidNoBid"
        const val PREBID_BID_TIMEOUT = "prebidBidTimeout"

        const val BID_REQUEST_STARTED = "bidRequestStarted"
        const val BID_REQUEST_COMPLETED = "bidRequestCompleted"
        const val PREBID_AUCTION_STARTED = "prebidAuctionStarted"
        const val PREBID_BID_RESPONSE = "prebidBidResponse"
        const val ERROR_PREBID = "errorPrebid"
        const val AMAZON_AUCTION_STARTED = "amazonAuctionStarted"
        const val AMAZON_AUCTION_COMPLETED = "amazonAuctionCompleted"
        const val AD_REQUEST_STARTED = "adRequestStarted"
        const val AD_FETCHED = "adFetched"
        const val AD_EMPTY = "adEmpty"
        const val AD_RENDERED = "adRendered"

        // Creative events.
        const val AD_BG = "adBg"
        const val AD_IDD = "adIDD"
        const val AD_BG_VID = "adBgVid"
        const val AD_IM = "adIM"
        const val AD_PANO = "adPANO"
        /**
         * Only these five types are creative events; every other constant above is a lifecycle
         * event.
         */
        val CREATIVE_EVENT_TYPES = setOf(AD_BG, AD_IDD, AD_BG_VID, AD_IM, AD_PANO)

        /** Generic wrapper for any unrecognized event type. */
        const val AD_METRIC_EVENT = "adMetricEvent"

        /**
         * Extra fields are ignored. type and slotName have no defaults, so a message missing
         * either fails, and parse returns null.
         */
        private val decoder = Json { ignoreUnknownKeys = true }

        /**
         * Decodes a JSON message body into a [WebAdEvent].
         * Tolerant of [data] arriving as either a JSON object or a JSON-encoded string; in the
         * latter case the string is kept verbatim in [dataText]. Returns null for malformed JSON.
         */
        fun parse(json: String): WebAdEvent? {
            return try {
                // A root that is an array or a primitive throws here, so parse returns null.
                val root = decoder.parseToJsonElement(json).jsonObject
                val rawData = root["data"]
                // A string-valued data cannot decode into JsonObject?, so it is removed before
                // decoding and its text kept. A JSON null is not a string, so it takes the normal
                // path and becomes a null data.
                if (rawData is JsonPrimitive && rawData.isString) {
                    // Decode without the string payload, then keep its raw text.
                    decoder.decodeFromJsonElement<WebAdEvent>(JsonObject(root - "data"))
                        .copy(dataText = rawData.content)
                } else {
                    // A data that is a number, boolean or array still fails here, so parse returns
                    // null.
                    decoder.decodeFromJsonElement<WebAdEvent>(root)
                }
            } catch (_: Exception) {
                null
            }
        }
    }
}
