/*
 * Holds a numeric survey answer for one block, with the value and its maximum, and turns itself
 * into a JSON string using the shared json configuration.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
public data class SurveyResponseNumber(
    override val blockId: String,
    val value: Int,
    val max: Int
) : SurveyResponse() {
    override val type: String = "number"

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            return null
        }
    }
}
