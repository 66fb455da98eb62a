package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Banner position enum (top or bottom).
 */
@Serializable
public enum class BannerPosition {
    /**
     * Serialized as these lowercase strings, so renaming constants keeps the wire format.
     */
    @SerialName("top")
    TOP,

    @SerialName("bottom")
    BOTTOM,
}
