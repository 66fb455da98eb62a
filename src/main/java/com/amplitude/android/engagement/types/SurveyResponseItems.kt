/*
 * Holds a multi-select answer as parallel index and text lists plus optional otherText, with
 * value-based equality and hashing.
 */
package com.amplitude.android.engagement.types

internal class SurveyResponseItems(
    val indexList: List<Int>,
    val textList: List<String>,
    val otherText: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseItems) return false

        // List equality is element-wise and order-sensitive, so [1, 2] and [2, 1] are unequal.
        if (indexList != other.indexList) return false
        if (textList != other.textList) return false
        if (otherText != other.otherText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = indexList.hashCode()
        result = 31 * result + textList.hashCode()
        // A null otherText adds 0 here.
        result = 31 * result + (otherText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SurveyResponseItems(indexList=$indexList, textList=$textList, otherText=$otherText)"
}
