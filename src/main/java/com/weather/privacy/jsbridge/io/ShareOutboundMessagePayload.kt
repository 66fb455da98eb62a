/*
 * Holds an optional type string, defaulting to null, that serves as the payload of the share
 * outbound messages. Equality and hashing compare only type, and a null type hashes to 0.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareOutboundMessagePayload(
    val type: String? = null
) {
    override fun toString(): String = "ShareOutboundMessagePayload(type=$type)"

    override fun hashCode(): Int = type?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload) return false
        if (type != other.type) return false
        return true
    }
}
