/*
 * Holds one NPS survey answer, the chosen value with its max, as a serializable data class and
 * encodes it to JSON through the shared json instance.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class SurveyResponseNPS(
    override val blockId: String,
    val value: Int,
    val max: Int,
) : SurveyResponse() {
    // Serialized, but not part of equals/hashCode/toString
    override val type: String = "nps"

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(this)
        } catch (e: Exception) {
            // Any encoding exception is logged with its message only, then the caller gets null
            // instead of a string.
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }
    }
}
