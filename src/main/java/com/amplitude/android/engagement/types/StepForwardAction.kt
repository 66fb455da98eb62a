/*
 * A data class needs a constructor parameter, so the defaulted dummy field lets this
 * "step_forward" action carry no real data.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("step_forward")
internal data class StepForwardAction(
    val dummy: String = "step_forward",
) : Action()
