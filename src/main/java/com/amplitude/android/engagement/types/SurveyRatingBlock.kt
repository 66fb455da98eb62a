/*
 * A serializable ContentBlock subtype that pairs a required uuid with SurveyRatingMeta.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_rating")
internal data class SurveyRatingBlock(
    val uuid: String,
    val meta: SurveyRatingMeta,
) : ContentBlock()
