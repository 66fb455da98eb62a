/*
 * Serializable button settings, where every property may be left out of the input.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * If buttonType is missing from the input, it decodes as PRIMARY; every other field defaults to
 * null.
 */
@Serializable
internal data class ButtonMeta(
    val label: String? = null,
    val action: Action? = null,
    val buttonType: ButtonType? = ButtonType.PRIMARY,
    private val conditionalActions: List<NudgeConditionalAction>? = null,
    private val defaultAction: Action? = null,
)
