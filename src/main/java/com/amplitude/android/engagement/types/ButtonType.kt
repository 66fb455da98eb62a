/*
 * Lists the button kinds, each serialized as the lowercase string given in its @SerialName.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ButtonType {
    @SerialName("primary") PRIMARY,
    @SerialName("secondary") SECONDARY,
    @SerialName("snooze") SNOOZE,
    @SerialName("tertiary") TERTIARY
}
