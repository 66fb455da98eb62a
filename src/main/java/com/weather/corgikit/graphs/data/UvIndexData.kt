package com.weather.corgikit.graphs.data

/**
 * UV index series; the lists are parallel, one entry per time point.
 */
data class UvIndexData(
    val time: List<String> = emptyList(),
    val uvIndex: List<Int?> = emptyList(),
    val uvIndexLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String> = emptyList(),
)
