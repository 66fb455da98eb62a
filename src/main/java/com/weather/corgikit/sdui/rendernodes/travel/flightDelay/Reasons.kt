/*
 * Holds a delay reason's category, color, duration in seconds and description, all required.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reasons(
    val category: String,
    val color: String,
    val seconds: Int,
    val description: String,
)
