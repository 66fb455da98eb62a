/*
 * Holds the serializable settings of a rating question: its display style, end labels, option
 * count, optional emoji list and validation rules, plus privately kept action settings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class SurveyRatingMeta(

    public val type: SurveyRatingType,

    public val lowerLabel: String,

    public val upperLabel: String,

    public val options: Int,

    public val emojis: List<String>? = null,

    public val validation: ValidationConfig? = null,

    private val conditionalActions: List<NudgeConditionalAction>? = null,

    private val defaultAction: Action? = null,
)
