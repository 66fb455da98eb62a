/*
 * Holds response metadata; every property is non-null and has no default, so each is required.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FifteenDayIntradayForcastMetaData(
    val language: String,
    val transactionId: String,
    val version: String,
    val latitude: Double,
    val longitude: Double,
    val expireTimeGmt: Int,
    val statusCode: Int   
)
