/*
 * Lists the kinds of nudge, and each one is read from and written to JSON as its lowercase
 * @SerialName string.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class NudgeType {
    @SerialName("survey")
    SURVEY,

    @SerialName("tour")
    TOUR,

    @SerialName("banner")
    BANNER,

    @SerialName("tooltip")
    TOOLTIP,

    @SerialName("checklist")
    CHECKLIST,

    @SerialName("custom")
    CUSTOM,
}
