/*
 * Enumerates start, center and end alignment, each read from and written as its lowercase
 * serialized name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content alignment options
 */
@Serializable
enum class ContentAlignment {
    @SerialName("start")
    START,
    @SerialName("center")
    CENTER,
    @SerialName("end")
    END
}
