/*
 * Two optional layover codes, each defaulting to null when absent.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layover(
	val iataCode: String? = null,
	val icaoCode: String? = null
)
