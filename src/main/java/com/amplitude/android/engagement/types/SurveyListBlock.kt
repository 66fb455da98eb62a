/*
 * Content block of kotlinx serialization serial name "survey_list", pairing an id with its list
 * settings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_list")
internal data class SurveyListBlock(
    val uuid: String,
    val meta: SurveyListMeta
) : ContentBlock()
