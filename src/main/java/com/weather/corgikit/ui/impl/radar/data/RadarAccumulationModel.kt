/*
 * Pairs the past and next 24-hour accumulation amounts; either may be null.
 */
package com.weather.corgikit.ui.impl.radar.data

data class RadarAccumulationModel(
    val past24Hours: RadarAccumulationAmount?,
    val next24Hours: RadarAccumulationAmount?,
)
