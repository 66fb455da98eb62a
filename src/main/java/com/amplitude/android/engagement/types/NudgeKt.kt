/*
 * Extension helpers that find a step's first survey block and check whether a required response is
 * incomplete, passing the block's uuid to isIncomplete for that test.
 */
@file:JvmName("NudgeKt")

package com.amplitude.android.engagement.types

/**
 * Returns the first content block of any of the four survey types, or null if the step has none.
 */
internal fun NudgeStep.findSurveyBlock(): ContentBlock? {
    return content.find {
        it is SurveyTextShortBlock || it is SurveyTextBlock || it is SurveyListBlock || it is SurveyRatingBlock
    }
}
internal fun NudgeStep.hasIncompleteRequiredSurveyBlock(
    surveyResponse: SurveyResponse?
): Boolean {
    // Steps without a required survey block never count as incomplete.
    if (!isSurveyResponseRequired()) {
        return false
    }

    // A step without a survey block is checked with no block id
    return surveyResponse.isIncomplete(
        when (val block = findSurveyBlock()) {
            is SurveyTextShortBlock -> block.uuid
            is SurveyTextBlock -> block.uuid
            is SurveyListBlock -> block.uuid
            is SurveyRatingBlock -> block.uuid
            else -> null
        }
    )
}

internal fun NudgeStep.isSurveyResponseRequired(): Boolean {
    // A missing validation or required flag yields null, which the trailing elvis turns into
    // false.
    return when (val block = findSurveyBlock()) {
        is SurveyTextShortBlock -> block.meta.validation?.required?.value
        is SurveyTextBlock -> block.meta.validation?.required?.value
        is SurveyListBlock -> block.meta.validation?.required?.value
        is SurveyRatingBlock -> block.meta.validation?.required?.value
        else -> false
    } ?: false
}
