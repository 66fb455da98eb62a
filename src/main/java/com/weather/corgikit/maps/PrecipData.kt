package com.weather.corgikit.maps

import androidx.compose.ui.graphics.Color

/**
 * A color and the threshold at which that color should be used.
 *
 * Intended for use in color mapping.
 */
internal class PrecipData(
    val color: Color,
    val precipRateInches: Double = -Double.MAX_VALUE
)
