/*
 * Holds the prompt and optional validation settings that both survey text block types embed;
 * equality and hashing cover both fields.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public class SurveyTextMeta(
        public val prompt: String,
        public val validation: ValidationConfig? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyTextMeta) return false

        if (prompt != other.prompt) return false
        if (validation != other.validation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prompt.hashCode()
        // A null validation hashes as 0, so metas with the same prompt and no validation hash
        // alike.
        result = 31 * result + (validation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SurveyTextMeta(prompt=$prompt, validation=$validation)"
    }
}
