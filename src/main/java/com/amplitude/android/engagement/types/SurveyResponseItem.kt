/*
 * Holds one selected choice from a select answer: its index, its text and optional free-entry
 * otherText, with value-based equality and hashing.
 */
package com.amplitude.android.engagement.types

internal class SurveyResponseItem(
    val index: Int,
    val text: String,
    val otherText: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseItem) return false

        if (index != other.index) return false
        if (text != other.text) return false
        if (otherText != other.otherText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + text.hashCode()
        // A null otherText contributes 0, so it hashes consistently with equals.
        result = 31 * result + (otherText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SurveyResponseItem(index=$index, text=$text, otherText=$otherText)"
}
