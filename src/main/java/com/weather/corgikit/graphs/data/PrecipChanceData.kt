package com.weather.corgikit.graphs.data

/**
 * Precipitation-chance series; the lists are parallel, one entry per time point, and each defaults
 * to empty, so PrecipChanceData() holds no points.
 */
data class PrecipChanceData(
    val time: List<String> = emptyList(),
    val precipChance: List<Int?> = emptyList(),
    val precipChanceLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
)
