package com.weather.corgikit.graphs.data

/**
 * Wind series; the lists are parallel, one entry per time point.
 */
data class WindData(
    val time: List<String> = emptyList(),
    val windSpeed: List<Int?> = emptyList(),
    val windSpeedLabel: List<String> = emptyList(),
    val windDirection: List<String?> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String> = emptyList(),
)
