/*
 * A data class needs a constructor parameter, so the defaulted dummy field lets this "step_back"
 * action carry no real data.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("step_back")
internal data class StepBackAction(
    val dummy: String = "step_back",
) : Action()
