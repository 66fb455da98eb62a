/*
 * Opacity label, value and display text, with the range defaulting to 0.2 through 1.0.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlin.ranges.ClosedFloatingPointRange

public data class RadarOpacityData(
    val label: String,
    val value: Float,
    val valueLabel: String,
    val range: ClosedFloatingPointRange<Float> = 0.2f..1.0f,
)
