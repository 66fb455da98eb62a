package com.weather.corgikit.ui.stateless.radar

/**
 * Lowest opacity for radar layers.
 */
internal const val RADAR_OPACITY_MIN = 0.2f
