/*
 * Lists the nine anchor positions a popover can take, each serialized as a lowercase hyphenated
 * string.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class PopoverPosition {
    /**
     * Edge names put the vertical edge first, as in "top-left", but side-centred ones put the side
     * first, as in "left-center".
     */
    @SerialName("top-left")
    TOP_LEFT,

    @SerialName("top-right")
    TOP_RIGHT,

    @SerialName("top-center")
    TOP_CENTER,

    @SerialName("bottom-right")
    BOTTOM_RIGHT,

    @SerialName("bottom-left")
    BOTTOM_LEFT,

    @SerialName("bottom-center")
    BOTTOM_CENTER,

    @SerialName("left-center")
    LEFT_CENTER,

    @SerialName("right-center")
    RIGHT_CENTER,

    /**
     * The only position named without an edge.
     */
    @SerialName("center")
    CENTER,
}
