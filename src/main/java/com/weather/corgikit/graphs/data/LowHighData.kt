package com.weather.corgikit.graphs.data

/**
 * The daily lows and highs of the trending-conditions graph, one entry per day: the day's number
 * and short weekday name, the low and high temperatures with their labels, the icon codes and the
 * precipitation chances. currentTemperature is the temperature observed now, shown at today's
 * entry.
 */
data class LowHighData(
    val dayNumber: List<String> = emptyList(),
    val weekDay: List<String> = emptyList(),
    val currentTemperature: Int? = null,
    val temperatureMin: List<Int?> = emptyList(),
    val temperatureMinLabel: List<String> = emptyList(),
    val temperatureMax: List<Int?> = emptyList(),
    val temperatureMaxLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String?> = emptyList(),
)
