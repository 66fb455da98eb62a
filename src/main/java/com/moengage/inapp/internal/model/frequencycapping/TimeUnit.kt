/*
 * Serializable time units, where each constant is encoded and decoded as its lowercase SerialName
 * string.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class TimeUnit {
    @SerialName("day")
    DAY,

    @SerialName("hour")
    HOUR,

    @SerialName("session")
    SESSION
}
