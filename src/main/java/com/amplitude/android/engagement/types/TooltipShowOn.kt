/*
 * Maps the serialized strings "hover" and "click" to enum values.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class TooltipShowOn {
    @SerialName("hover")
    HOVER,
    @SerialName("click")
    CLICK
}
