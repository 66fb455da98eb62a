/*
 * Decodes a JSON message carrying a slot name, a time origin and request entries. parse caps the
 * input size, decodes leniently and turns every failure into null instead of throwing.
 */
package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

@Serializable
data class WebRequestsMessage(
    val slotName: String,
    val timeOrigin: Double,
    val requests: List<WebRequestEntry> = emptyList(),
) {
    companion object {
        private const val MAX_MESSAGE_CHARS = 256 * 1024
        /**
         * Unknown keys are skipped, and coerceInputValues lets a null or unknown value fall back
         * to the field's default when one exists.
         */
        private val decoder = Json { ignoreUnknownKeys = true; coerceInputValues = true }

        // Returns null for oversized or malformed input, or when timeOrigin is not positive.
        fun parse(json: String): WebRequestsMessage? {
            if (json.length > MAX_MESSAGE_CHARS) return null
            val msg = try {
                decoder.decodeFromString<WebRequestsMessage>(json)
            } catch (e: Exception) {
                return null
            }
            return msg.takeIf { it.timeOrigin > 0 }
        }
    }
}
