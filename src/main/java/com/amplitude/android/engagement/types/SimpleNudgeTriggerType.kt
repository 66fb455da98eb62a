/*
 * The trigger kinds, each read from and written as the snake_case string in its SerialName
 * annotation, not the constant's name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SimpleNudgeTriggerType {
    @SerialName("immediately")
    IMMEDIATELY,

    @SerialName("smart_delay")
    SMART_DELAY,

    @SerialName("rage_click")
    RAGE_CLICK,

    @SerialName("user_confusion")
    USER_CONFUSION,

    @SerialName("none")
    NONE
}
