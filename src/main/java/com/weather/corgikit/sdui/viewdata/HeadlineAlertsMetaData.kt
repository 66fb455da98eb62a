/*
 * Holds the metadata block of a headline alerts response, with every field nullable and snake_case
 * JSON names mapped through @Json.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class HeadlineAlertsMetaData(
    @Json(name = "expire_time_gmt") val expireTimeGmt: Int?,
    val language: String?,
    val next: Int?,
    @Json(name = "notification_id") val notificationId: String?,
    @Json(name = "transaction_id") val transactionId: String?,
    val version: String?
)
