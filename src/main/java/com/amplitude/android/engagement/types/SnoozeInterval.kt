/*
 * Lists the snooze interval units, each read and written as its lowercase JSON name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SnoozeInterval {
    @SerialName("hour")
    HOUR,

    @SerialName("day")
    DAY,

    @SerialName("week")
    WEEK,
}
