/*
 * Holds nullable metadata for a golf daypart index payload, so any field may be absent or null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GolfDaypartIndexMetadata(
    val language: String?,
    val transactionId: String?,
    val version: String?,
    val latitude: Double?,
    val longitude: Double?,
    val expireTimeGmt: Int?,
    val statusCode: Int?,
)
