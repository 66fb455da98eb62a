/*
 * Serializable banner form factor, tagged "banner", that combines a position, a placement and
 * stickiness with the layout and animation settings declared by FormFactor. Equality, hashing and
 * toString use six of these fields and leave out the two alignment properties.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("banner")
public class BannerFormFactor(
    public val position: BannerPosition,
    private val placement: BannerPlacement,
    private val sticky: Boolean,
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
) : FormFactor() {
    override fun toString(): String =
        "BannerFormFactor(position=$position, placement=$placement, sticky=$sticky, " +
            "layout=$layout, textAnimation=$textAnimation, mediaPosition=$mediaPosition)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerFormFactor) return false

        // These checks cover the same six fields that hashCode combines, so objects equal here
        // always produce the same hash.
        if (position != other.position) return false
        if (placement != other.placement) return false
        if (sticky != other.sticky) return false
        if (layout != other.layout) return false
        if (textAnimation != other.textAnimation) return false
        if (mediaPosition != other.mediaPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + placement.hashCode()
        // The boolean adds 1 or 0, and each step multiplies the running result by 31, so the order
        // of the fields affects the hash.
        result = 31 * result + (if (sticky) 1 else 0)
        result = 31 * result + layout.hashCode()
        // A null textAnimation or mediaPosition adds 0.
        result = 31 * result + (textAnimation?.hashCode() ?: 0)
        result = 31 * result + (mediaPosition?.hashCode() ?: 0)
        return result
    }
}
