/*
 * Trigger sources that kotlinx.serialization writes and reads as their lowercase @SerialName
 * strings, not as constant names.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TriggerSourceType {
    @SerialName("trigger") TRIGGER,
    @SerialName("debug") DEBUG,
    @SerialName("active") ACTIVE
}
