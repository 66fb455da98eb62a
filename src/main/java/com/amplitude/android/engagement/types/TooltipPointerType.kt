/*
 * Maps the serialized strings "none" and "arrow" to tooltip pointer enum values.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class TooltipPointerType {
    @SerialName("none")
    NONE,
    @SerialName("arrow")
    ARROW
}
