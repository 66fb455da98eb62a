/*
 * Two banner placements, read from and written to JSON as the strings "default" and "overlay".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Banner placement (default or overlay).
 */
@Serializable
public enum class BannerPlacement {
    @SerialName("default")
    DEFAULT,

    @SerialName("overlay")
    OVERLAY,
}
