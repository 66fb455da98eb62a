/*
 * Defines the short-answer variant of the survey text block, with the same uuid and SurveyTextMeta
 * fields as SurveyTextBlock but a different serial name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_text_short")
public class SurveyTextShortBlock(
        public val uuid: String,
        public val meta: SurveyTextMeta,
) : ContentBlock() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check never lets a SurveyTextBlock with identical fields
        // compare equal.
        if (other !is SurveyTextShortBlock) return false

        if (uuid != other.uuid) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (meta.hashCode())
        return result
    }

    override fun toString(): String {
        return "SurveyTextShortBlock(uuid=$uuid, meta=$meta)"
    }
}
