/*
 * Transport model of the upcoming tides of the nearest tide station: the station's place and
 * annual extremes, and the tidal forecast as a JSON object of parallel columns (see
 * TidesUpcomingForecast.Wire). Every property defaults to null, so input that omits any key
 * decodes.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TidesUpcomingForecastViewData(
    val adminDistrict: String? = null,
    val adminDistrictCode: String? = null,
    val countryCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val stationId: String? = null,
    val tidalStationName: String? = null,
    val tideHighAnnualMax: Double? = null,
    val tideLowAnnualMin: Double? = null,
    val tidalForecast: JsonElement? = null,
) : WeatherData
