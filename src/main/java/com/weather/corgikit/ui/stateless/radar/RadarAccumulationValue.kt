/*
 * Holds a label and an amount, both kept as plain text.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarAccumulationValue(
    val label: String,
    val amount: String,
)
