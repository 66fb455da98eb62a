/*
 * Two integer counts, both defaulting to zero, kept in shared preferences.
 */
package com.weather.Weather.map

@Sink("ChipTooltipVisibilityCounter")
@GenerateAdapter
internal data class ChipTooltipVisibilityCounter(
    val forecast72Hours: Int = 0,
    val forecast24Hours: Int = 0
)
