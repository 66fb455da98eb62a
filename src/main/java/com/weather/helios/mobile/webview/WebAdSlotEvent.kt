package com.weather.helios.mobile.webview

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The destination-facing view of [WebAdEvent].
 */
sealed class WebAdSlotEvent {
    /** The page reserved the slots. */
    data object PageReady : WebAdSlotEvent()

    /** The slot filled. [size] is what it filled as, or null when it could not be read. */
    data class Rendered(val size: RenderedSize?) : WebAdSlotEvent()

    /** The slot came back empty. */
    data object NoFill : WebAdSlotEvent()

    /** The ad impression became viewable. */
    data object Viewable : WebAdSlotEvent()

    /** The ad failed to load; [code] and [message] give the reason. */
    data class LoadFailed(val code: String, val message: String) : WebAdSlotEvent() {
        companion object {
            const val TIMEOUT = "web-timeout"
            const val GPT_LOAD_FAILED = "web-gpt-load-failed"
            const val REQUEST_TIMEOUT = "web-request-timeout"
            const val SLOT_UNDEFINED = "web-slot-undefined"
        }
    }

    /**
     * A creative event relayed off the ad's slot. The event name and its data blob
     * are passed through as they arrived.
     */
    data class CreativeEvent(val name: String, val json: String) : WebAdSlotEvent()

    /** The size the slot rendered at. */
    data class RenderedSize(val width: Int, val height: Int)

    companion object {
        private const val AD_LOAD_ERROR = "adLoadError"

        /** Maps a web ad event onto a slot event, or null when it is not one. */
        fun of(event: WebAdEvent): WebAdSlotEvent? = when (event.type) {
            "gamSlotDefined" -> PageReady
            "adRendered" -> Rendered(
                size = (event.data.text("size"))?.let { renderedSize(it) }
            )
            "adEmpty" -> NoFill
            // Checked before the creative event types, so viewability maps to its own event.
            "gamImpressionViewable" -> Viewable
            "adMetricEvent" -> loadFailed(event.data)
            // Pass the event name and data blob through opaque.
            in WebAdEvent.CREATIVE_EVENT_TYPES ->
                CreativeEvent(event.type, event.dataText ?: (event.data?.toString() ?: "{}"))
            else -> null
        }

        /**
         * Null when the JSON does not parse or its type maps to no slot event.
         */
        fun parse(json: String): WebAdSlotEvent? = WebAdEvent.parse(json)?.let(::of)

        private fun loadFailed(data: JsonObject?): LoadFailed? {
            // Other adMetricEvent types are not slot events and map to null.
            if (data.text("type") != AD_LOAD_ERROR) return null
            // A missing errorCode leaves the code empty rather than dropping the event.
            val code = data.text("errorCode").orEmpty()
            // Prefers errorMessage, then message, then an empty string.
            val message = data.text("errorMessage") ?: data.text("message").orEmpty()
            return LoadFailed(code, message)
        }

        /** Parses a "WxH" size with positive parts; anything else -> null. */
        private fun renderedSize(raw: String): RenderedSize? {
            // Each part must be a positive integer: "300x250" gives 300 by 250, while "0x50",
            // "300x" and "300x250x1" all give null.
            val parts = raw.split("x").map { it.toIntOrNull()?.takeIf { n -> n > 0 } }
            if (parts.size != 2) return null
            val (width, height) = parts
            if (width == null || height == null) return null
            return RenderedSize(width, height)
        }

        /**
         * Only JSON string values count, so a numeric, boolean or nested value reads as null, just
         * like a missing key or a null object.
         */
        private fun JsonObject?.text(key: String): String? =
            (this?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content
    }
}
