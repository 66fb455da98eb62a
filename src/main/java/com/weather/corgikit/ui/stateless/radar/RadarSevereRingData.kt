/*
 * One severe ring's label, level text, float value and integer icon.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarSevereRingData(
    val label: String,
    val levelText: String,
    val value: Float,
    val icon: Int,
)
