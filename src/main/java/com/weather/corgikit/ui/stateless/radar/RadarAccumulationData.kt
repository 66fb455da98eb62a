/*
 * Pairs a required past accumulation value with an optional next one.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarAccumulationData(
    val past: RadarAccumulationValue,
    val next: RadarAccumulationValue?,
)
