/*
 * Lists the pin pointer styles, each serialized under its lowercase name; unlisted names fail to
 * decode.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class PinPointerType {
    @SerialName("beacon")
    BEACON,

    @SerialName("arrow")
    ARROW,
}
