/*
 * Carries response metadata such as language, location, expiry and status code. Every field is
 * nullable, so any of them may be absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiveDayBreathingIndexMetaData(
    val language: String?,
    val transactionId: String?,
    val version: String?,
    val latitude: Double?,
    val longitude: Double?,
    val expireTimeGmt: Int?,
    val statusCode: Int?
)
