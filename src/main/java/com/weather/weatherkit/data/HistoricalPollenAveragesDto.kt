package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Historical monthly pollen averages, in total and per pollen type.
 */
@Serializable
data class HistoricalPollenAveragesDto(
    // Data year range
    val dataStartYear: String? = null,
    val dataEndYear: String? = null,

    // Monthly arrays
    val month: List<Int?> = emptyList(),
    val monthName: List<String?> = emptyList(),
    val totalPollenCountAvg: List<Double?> = emptyList(),
    val totalPollenCountMax: Double? = null,
    val totalPollenPeakMonth: Int? = null,

    // Tree pollen
    val treePollenCountAvg: List<Double?> = emptyList(),
    val treePollenCountMax: Double? = null,
    val treePollenPeakMonth: Int? = null,

    // Grass pollen
    val grassPollenCountAvg: List<Double?> = emptyList(),
    val grassPollenCountMax: Double? = null,
    val grassPollenPeakMonth: Int? = null,

    // Ragweed pollen
    val ragweedPollenCountAvg: List<Double?> = emptyList(),
    val ragweedPollenCountMax: Double? = null,
    val ragweedPollenPeakMonth: Int? = null,
)
