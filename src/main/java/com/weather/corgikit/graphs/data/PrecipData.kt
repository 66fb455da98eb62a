/*
 * Holds precipitation time labels with nested rate and type lists, all defaulting to empty.
 */
package com.weather.corgikit.graphs.data

data class PrecipData(
    val validTimeLocal: List<String> = emptyList(),
    val precipRate: List<List<Double>> = emptyList(),
    val precipType: List<List<String>> = emptyList(),
)
