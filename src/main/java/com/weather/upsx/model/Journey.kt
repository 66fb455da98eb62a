/*
 * Journey data handled by JourneyJsonAdapter; only id defaults to null.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Journey(
	val id: String? = null,
	val label: JourneyLabel,
	val legs: List<Leg>
)
