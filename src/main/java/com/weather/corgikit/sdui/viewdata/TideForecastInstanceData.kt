/*
 * Immutable Moshi model of one tide forecast location, where every property is nullable and so may
 * be absent from the JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TideForecastInstanceData(
	val adminDistrict: String?,
	val adminDistrictCode: String?,
	val countryCode: String?,
	val latitude: Double?,
	val longitude: Double?,
	val stationId: String?,
	val tidalStationName: String?,
	val tideHighAnnualMax: Int?,
	val tideLowAnnualMin: Int?,
	val tidalForecast: TidalForecastData?
)
