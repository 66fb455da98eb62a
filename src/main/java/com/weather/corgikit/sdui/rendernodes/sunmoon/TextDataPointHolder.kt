/*
 * Holds a text label's bounds and tests horizontal overlap with another label.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextDataPointHolder(
    val x1: Float,
    val x2: Float,
    val y1: Float,
    val y2: Float,
) {
    /**
     * Only x is compared, with strict inequalities, so labels sharing the same x1 give false;
     * (0,10) against (5,15) gives true.
     */
    fun isOverlapping(text: TextDataPointHolder): Boolean =
        (x1 < text.x1 && x2 > text.x1) || (text.x1 < x1 && text.x2 > x1)
}
