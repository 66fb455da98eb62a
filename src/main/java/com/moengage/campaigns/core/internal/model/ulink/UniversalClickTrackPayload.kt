/*
 * Defines a kotlinx-serialization payload with meta_data and tracking_data objects and an optional
 * debug_meta JSON object. Payloads are compared by value over all three fields.
 */
package com.moengage.campaigns.core.internal.model.ulink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal class UniversalClickTrackPayload(
    @SerialName("meta_data")
    private val metaData: UniversalLinkClickTrackMetaData,
    @SerialName("tracking_data")
    private val trackingData: UniversalLinkClickTrackData,
    @SerialName("debug_meta")
    private val debugMeta: JsonObject? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniversalClickTrackPayload) return false

        if (metaData != other.metaData) return false
        if (trackingData != other.trackingData) return false
        if (debugMeta != other.debugMeta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = metaData.hashCode()
        result = 31 * result + trackingData.hashCode()
        // A missing debugMeta adds 0 to the hash, so two payloads that both lack it hash alike,
        // just as equals treats two nulls as equal.
        result = 31 * result + (debugMeta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UniversalClickTrackPayload(metaData=$metaData, trackingData=$trackingData, " +
            "debugMeta=$debugMeta)"
    }
}
