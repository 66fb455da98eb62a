/*
 * Describes a tide forecast as kotlinx-serializable data: station, location and annual height
 * extremes, plus a nested forecast of lists. Every property defaults to null or an empty list, so
 * absent keys decode without error.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

@Serializable
data class TidesForecastDto(
    val adminDistrict: String? = null,
    val adminDistrictCode: String? = null,
    val countryCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val stationId: String? = null,
    val tidalStationName: String? = null,
    val tideHighAnnualMax: Double? = null,
    val tideLowAnnualMin: Double? = null,
    val tidalForecast: TidalForecastDto? = null
) {
    /**
     * Each list holds nullable entries and defaults to empty; nothing here requires the lists to
     * share a length.
     */
    @Serializable
    data class TidalForecastDto(
        val predictionType: List<String?> = emptyList(),
        val tideHeight: List<Double?> = emptyList(),
        val tideId: List<Int?> = emptyList(),
        val tideType: List<String?> = emptyList(),
        val validTimeLocal: List<String?> = emptyList(),
        val validTimeUtc: List<Long?> = emptyList()
    )
}
