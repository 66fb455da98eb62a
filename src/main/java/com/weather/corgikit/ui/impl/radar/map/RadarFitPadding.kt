/*
 * Padding for each edge, used when fitting bounds through RadarMap.fit.
 */
package com.weather.corgikit.ui.impl.radar.map

data class RadarFitPadding(
    val top: Float,
    val right: Float,
    val bottom: Float,
    val left: Float,
)
