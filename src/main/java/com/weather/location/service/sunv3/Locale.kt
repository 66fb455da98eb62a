/*
 * Holds up to four nullable locale strings read from JSON.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Locale(
	val locale1: String?,
	val locale2: String?,
	val locale3: String?,
	val locale4: String?,
)
