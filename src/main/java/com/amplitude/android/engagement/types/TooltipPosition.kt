/*
 * Maps four serialized placement strings, left, right and their inline variants, to enum values
 * for kotlinx serialization.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TooltipPosition {
    @SerialName("left")
    LEFT,
    @SerialName("right")
    RIGHT,
    @SerialName("inline_left")
    INLINE_LEFT,
    @SerialName("inline_right")
    INLINE_RIGHT
}
