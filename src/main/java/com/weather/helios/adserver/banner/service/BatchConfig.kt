/*
 * Moshi model pairing ad slot names with a pageKey, which BatchFetchConfigData.getAdSlots treats
 * as a case-insensitive regex.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchConfig(
    @Json(name = "adSlots")
    val adSlots: List<String> = listOf(),
    @Json(name = "pageKey")
    val pageKey: String? = null
)
