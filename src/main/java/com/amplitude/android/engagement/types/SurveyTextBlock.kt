/*
 * Defines a serializable content block that pairs a uuid with a SurveyTextMeta; equals, hashCode
 * and toString are written by hand over exactly these two fields, so equal blocks always hash
 * alike.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_text")
public class SurveyTextBlock(
        public val uuid: String,
        public val meta: SurveyTextMeta,
) : ContentBlock() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyTextBlock) return false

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
        return "SurveyTextBlock(uuid=$uuid, meta=$meta)"
    }
}
