/*
 * Rain and snow totals for one period; any positive snow is shown instead of rain.
 */
package com.weather.corgikit.ui.impl.radar.data

data class RadarAccumulationAmount(
    val rain: Double,
    val snow: Double,
    val labelKey: String,
) {
    val showSnow: Boolean get() = snow > 0.0
    val formattedValue: String get() = formatAccumulation(if (showSnow) snow else rain)
}
