/*
 * Action variant tagged "nudge", holding one private integer that has no default, so decoding
 * requires it.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nudge")
internal data class NudgeAction(
    private val value: Int
) : Action()
