/*
 * Dew point graph series kept as separate lists; every list defaults to empty.
 */
package com.weather.corgikit.graphs.data

data class DewPointData(
    val time: List<String> = emptyList(),
    val dewPoint: List<Int?> = emptyList(),
    val dewPointLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String> = emptyList(),
)
