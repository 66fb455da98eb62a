/*
 * Extension helpers read a typed answer out of a nullable SurveyResponse for one block. Each
 * getter first checks that a response exists and belongs to the requested blockId, then narrows to
 * the expected subtype. It returns null when there is no response, the block differs or the
 * subtype does not match. isIncomplete reports whether a block still lacks a usable answer.
 */
package com.amplitude.android.engagement.types

/**
 * True only when the receiver is non-null and its blockId equals the requested one.
 */
private fun SurveyResponse?.hasResponse(blockId: String): Boolean =
    this != null && this.blockId == blockId

internal fun SurveyResponse?.getEmojiValue(blockId: String): Pair<Int, String>? {
    if (!this.hasResponse(blockId)) return null
    if (this is SurveyResponseEmoji) {
        return Pair(this.value, this.stringResponse)
    }
    return null
}

/**
 * Wraps the parallel index and text lists plus any otherText into one SurveyResponseItems value.
 */
internal fun SurveyResponse?.getMultiSelectValues(blockId: String): SurveyResponseItems? {
    if (!this.hasResponse(blockId)) return null
    if (this is SurveyResponseMultiSelect) {
        return SurveyResponseItems(
            indexList = this.value,
            textList = this.stringResponse,
            otherText = this.otherText,
        )
    }
    return null
}

internal fun SurveyResponse?.getNPSValue(blockId: String): Int? {
    if (!this.hasResponse(blockId)) return null
    return if (this is SurveyResponseNPS) this.value else null
}

internal fun SurveyResponse?.getNumberValue(blockId: String): Int? {
    if (!this.hasResponse(blockId)) return null
    return if (this is SurveyResponseNumber) this.value else null
}

/**
 * Returns a SurveyResponseItem carrying the chosen index, its text and any otherText.
 */
internal fun SurveyResponse?.getSelectValue(blockId: String): SurveyResponseItem? {
    if (!this.hasResponse(blockId)) return null
    if (this is SurveyResponseSelect) {
        return SurveyResponseItem(
            index = this.value,
            text = this.stringResponse,
            otherText = this.otherText,
        )
    }
    return null
}

internal fun SurveyResponse?.getTextValue(blockId: String): String? {
    if (!this.hasResponse(blockId)) return null
    return if (this is SurveyResponseText) this.stringResponse else null
}

/**
 * Also true for a text response whose value is empty or whitespace only, such as "  ". Any other
 * matching subtype counts as complete.
 */
internal fun SurveyResponse?.isIncomplete(blockId: String?): Boolean =
    this == null ||
        blockId == null ||
        !this.hasResponse(blockId) ||
        (
            this is SurveyResponseText &&
                this.value
                    .trim()
                    .isBlank()
        )
