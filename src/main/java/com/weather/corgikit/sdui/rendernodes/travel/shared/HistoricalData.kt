/*
 * Holds title and value strings for average high temperature, low temperature and precipitation.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

/**
 * Titles default to empty and values to null.
 */
data class HistoricalData(
    val averageHighTempTitle: String = "",
    val averageHighTemp: String? = null,
    val averageLowTempTitle: String = "",
    val averageLowTemp: String? = null,
    val averagePrecipitationTitle: String = "",
    val averagePrecipitation: String? = null,
)
