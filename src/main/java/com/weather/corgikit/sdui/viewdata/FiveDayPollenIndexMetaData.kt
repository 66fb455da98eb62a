/*
 * Carries the response's metadata: language, transaction and version strings, coordinates, an
 * expiry value and a status code, all required.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiveDayPollenIndexMetaData(
    val language: String,
    val transactionId: String,
    val version: String,
    val latitude: Double,
    val longitude: Double,
    val expireTimeGmt: Int,
    val statusCode: Int,
)
