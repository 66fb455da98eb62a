/*
 * Carries the "SHARE_FAILURE" discriminator to OutboundMessage, along with an optional payload
 * that defaults to null. Equality and hashing look only at the payload, so two instances with
 * equal payloads are equal.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareOutboundFailureMessage(
    val payload: com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload? = null
) : com.weather.privacy.jsbridge.io.OutboundMessage("SHARE_FAILURE") {
    override fun toString(): String =
            "ShareOutboundFailureMessage(payload=$payload)"

    /**
     * A null payload hashes to 0, matching the equality rule under which two null payloads are
     * equal.
     */
    override fun hashCode(): Int = payload?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage) return false
        if (payload != other.payload) return false
        return true
    }
}
