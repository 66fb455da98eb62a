/*
 * Serializable survey answer holding an integer value, its max and a display string for one block.
 * It reports its type as "number". It compares and hashes by value over all four constructor
 * fields.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

@Serializable
internal class SurveyResponseEmoji(
    override val blockId: String,
    val value: Int,
    val max: Int,
    val stringResponse: String,
) : SurveyResponse() {
    override val type: String = "number"

    /**
     * Encodes with the shared json configuration. On any Exception it logs a warning and returns
     * null instead of throwing.
     */
    override fun toJSONString(): String? {
        return try {
            json.encodeToString(serializer(), this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }
    }

    /**
     * Two instances are equal only when blockId, value, max and stringResponse all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseEmoji) return false

        if (blockId != other.blockId) return false
        if (value != other.value) return false
        if (max != other.max) return false
        if (stringResponse != other.stringResponse) return false

        return true
    }

    /**
     * Hashes the same four fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + value
        result = 31 * result + max
        result = 31 * result + stringResponse.hashCode()
        return result
    }

    override fun toString(): String =
        "SurveyResponseEmoji(blockId=$blockId, value=$value, max=$max, stringResponse=$stringResponse)"
}
