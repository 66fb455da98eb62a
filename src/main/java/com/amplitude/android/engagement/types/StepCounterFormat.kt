/*
 * Enumerates step counter formats, which serialize to and from the lowercase strings "verbose",
 * "numeric" and "dots".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class StepCounterFormat {
    @SerialName("verbose")
    VERBOSE,

    @SerialName("numeric")
    NUMERIC,

    @SerialName("dots")
    DOTS,
}
