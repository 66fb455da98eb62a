/*
 * Feels-like graph series kept as separate lists, pairing actual temperature with feels-like
 * values; each defaults to empty.
 */
package com.weather.corgikit.graphs.data

data class FeelsLikeData(
    val time: List<String> = emptyList(),
    val temperature: List<Int?> = emptyList(),
    val temperatureFeelsLike: List<Int?> = emptyList(),
    val temperatureFeelsLikeLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String> = emptyList(),
)
