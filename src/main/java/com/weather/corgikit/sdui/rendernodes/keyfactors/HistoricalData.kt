/*
 * Holds the labels and values for a historical weather summary.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

/**
 * Titles default to empty strings while values default to null, so a missing value stays distinct
 * from an empty label; flightDate has no matching title.
 */
data class HistoricalData(
    val averageHighTempTitle: String = "",
    val averageHighTemp: String? = null,
    val averageLowTempTitle: String = "",
    val averageLowTemp: String? = null,
    val averagePrecipitationTitle: String = "",
    val averagePrecipitation: String? = null,
    val flightDate: String? = null
)
