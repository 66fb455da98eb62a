/*
 * Holds one gradient stop: a float position and a color string.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GradientColorStop(
    val position: Float,
    val color: String
)
