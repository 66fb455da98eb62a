/*
 * Holds one SPC entry: a float value with its label and level text.
 */
package com.weather.corgikit.sdui.rendernodes.severe

data class SpcData(
    val value: Float,
    val label: String,
    val levelText: String,
)
