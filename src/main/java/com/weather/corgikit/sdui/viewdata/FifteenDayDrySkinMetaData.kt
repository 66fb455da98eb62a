/*
 * Moshi-serializable record of response metadata: three strings, a latitude and longitude, and two
 * integers.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FifteenDayDrySkinMetaData(
    val language: String,
    val transactionId: String,
    val version: String,
    val latitude: Double,
    val longitude: Double,
    val expireTimeGmt: Int,
    val statusCode: Int
)
