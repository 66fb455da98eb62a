/*
 * Holds one multi-select survey answer as a serializable data class and encodes it to JSON with
 * the shared json instance, logging a warning and returning null when encoding throws.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class SurveyResponseMultiSelect(
    override val blockId: String,
    val value: List<Int>,
    val stringResponse: List<String>,
    val otherText: String? = null,
) : SurveyResponse() {
    // Serialized, but not part of equals/hashCode/toString
    override val type: String = "string"

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            // A null result means encoding failed; any exception stops here instead of reaching
            // the caller.
            null
        }
    }
}
