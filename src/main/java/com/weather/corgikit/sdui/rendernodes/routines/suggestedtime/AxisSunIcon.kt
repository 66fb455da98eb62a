package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

/**
 * Placement data for sun icons drawn on the suggested time axis.
 */
internal data class AxisSunIcon(
    val contentXPx: Float,
    val type: SuggestedTimeSunEventType,
    val belowLabel: Boolean,
)
