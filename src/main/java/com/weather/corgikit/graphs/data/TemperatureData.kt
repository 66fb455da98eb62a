package com.weather.corgikit.graphs.data

/**
 * Temperature series; the lists are parallel, one entry per time point.
 */
data class TemperatureData(
    val time: List<String> = emptyList(),
    val temperature: List<Int?> = emptyList(),
    val temperatureLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String> = emptyList(),
)
