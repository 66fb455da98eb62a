/*
 * Carries optional query values for an hourly forecast request. Every property defaults to null,
 * so callers set only the ones they need.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HourlyForecast360Params(
	val language: String? = null,
	val units: String? = null,
	val geocode: String? = null,
	val iataCode: String? = null,
	@SerialName("ICAOCode") val icaoCode: String? = null,
	val placeId: String? = null,
	val postalKey: String? = null,
	val maxHours: Boolean? = null
)
