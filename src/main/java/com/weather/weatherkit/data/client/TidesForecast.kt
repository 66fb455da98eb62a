/*
 * Holds a tide forecast for one station: its location, annual extreme heights and a list of
 * predicted tides, typed as WeatherClientData.
 */
package com.weather.weatherkit.data.client

data class TidesForecast(
    val adminDistrict: String?,
    val adminDistrictCode: String?,
    val countryCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val stationId: String?,
    val stationName: String?,
    val tideHighAnnualMax: Double?,
    val tideLowAnnualMin: Double?,
    val tides: List<Tide>
) : WeatherClientData {
    /**
     * Only validTimeUtc is required for each tide; every other field is nullable.
     */
    data class Tide(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val predictionType: String?,
        val height: Double?,
        val tideId: Int?,
        val tideType: String?
    )
}
