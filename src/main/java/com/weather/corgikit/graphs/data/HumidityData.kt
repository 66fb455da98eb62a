/*
 * Humidity graph series kept as separate lists; each defaults to empty, so HumidityData() holds no
 * points.
 */
package com.weather.corgikit.graphs.data

data class HumidityData(
    val time: List<String> = emptyList(),
    val humidity: List<Int?> = emptyList(),
    val humidityLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String> = emptyList(),
)
