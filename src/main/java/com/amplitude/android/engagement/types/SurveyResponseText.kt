/*
 * Holds a survey answer whose discriminator is fixed to "string", with value semantics over its
 * three constructor fields and a JSON form that turns any failure into null.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
internal class SurveyResponseText(
    override val blockId: String,
    val value: String,
    val stringResponse: String,
) : SurveyResponse() {
    override val type: String = "string"

    override fun toString(): String {
        return "SurveyResponseText(blockId=$blockId, value=$value, stringResponse=$stringResponse)"
    }

    /**
     * `type` is left out of the comparison because it is the same constant for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseText) return false

        if (blockId != other.blockId) return false
        if (value != other.value) return false
        if (stringResponse != other.stringResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes by the usual multiply-by-31 chaining, matching the
        // fields equals compares.
        return (((blockId.hashCode()) * 31 + value.hashCode()) * 31 + stringResponse.hashCode())
    }

    override fun toJSONString(): String? =
        try {
            // This uses the shared `json` from the utils package with this class's generated
            // serializer, not SurveyResponseSerializer.
            json.encodeToString(this)
        } catch (e: Exception) {
            // On failure the error is logged as a warning and the caller receives null instead of
            // an exception.
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }
}
