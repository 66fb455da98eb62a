/*
 * Describes response metadata: coordinates, language, version, transaction, expiry and status,
 * each defaulting to zero or empty.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
	val latitude: Double = 0.0,
	val language: String = "",
	val version: String = "",
	val transactionId: String = "",
	val expireTimeGmt: Int = 0,
	val longitude: Double = 0.0,
	val statusCode: Int = 0
)
