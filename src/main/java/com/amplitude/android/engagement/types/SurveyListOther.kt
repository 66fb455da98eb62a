/*
 * Serializable flag and two labels; each field decodes as null when its key is absent.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class SurveyListOther(
    val enabled: Boolean? = null,
    val label: String? = null,
    val placeholderLabel: String? = null,
)
