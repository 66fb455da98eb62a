/*
 * Settings of a survey list block, read and written with kotlinx serialization.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class SurveyListMeta(
    val options: List<String>,
    val listType: String,
    val displayType: String,
    val isOrderRandom: Boolean = false,
    val otherOption: SurveyListOther? = null,
    val validation: ValidationConfig? = null,
    val conditionalActions: List<NudgeConditionalAction>? = null,
    val defaultAction: Action? = null
)
