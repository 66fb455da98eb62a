package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

/**
 * Placement data for text labels drawn on the suggested time axis.
 */
internal data class AxisTextLabel(
    val contentXPx: Float,
    val hoursFromNow: Int,
    val key: String,
    val translate: Boolean,
)
