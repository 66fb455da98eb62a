package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a step's media and content are arranged.
 */
@Serializable
enum class NudgeStepLayout {
    @SerialName("classic")
    CLASSIC,
    @SerialName("vertical")
    VERTICAL,
    @SerialName("horizontal")
    HORIZONTAL,
}
