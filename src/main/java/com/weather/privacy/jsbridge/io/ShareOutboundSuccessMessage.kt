/*
 * Carries the "SHARE_SUCCESS" discriminator to OutboundMessage, along with an optional payload
 * that defaults to null. Equality and hashing depend only on payload, so instances with equal
 * payloads compare equal.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareOutboundSuccessMessage(
    val payload: com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload? = null
) : com.weather.privacy.jsbridge.io.OutboundMessage("SHARE_SUCCESS") {
    override fun toString(): String =
            "ShareOutboundSuccessMessage(payload=$payload)"

    /**
     * Returns 0 for a null payload, consistent with equals treating two null payloads as equal.
     */
    override fun hashCode(): Int = payload?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage) return false
        if (payload != other.payload) return false
        return true
    }
}
