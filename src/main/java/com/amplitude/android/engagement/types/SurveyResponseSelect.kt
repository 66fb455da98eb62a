/*
 * Holds a selection-style survey answer for one block, with a numeric value, its text and optional
 * extra text, and turns itself into a JSON string using the shared json configuration.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
public data class SurveyResponseSelect(
    override val blockId: String,
    val value: Int,
    val stringResponse: String,
    val otherText: String? = null
) : SurveyResponse() {
    override val type: String = "string"

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            return null
        }
    }
}
