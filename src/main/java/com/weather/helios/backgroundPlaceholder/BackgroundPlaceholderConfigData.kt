/*
 * Holds the ad slot names to use and to skip, plus an optional background URL. Missing keys
 * default to empty lists and a null URL.
 */
package com.weather.helios.backgroundPlaceholder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundPlaceholderConfigData(
    @Json(name = "adSlots")
    val adSlots: List<String> = listOf(),
    @Json(name = "backgroundUrl")
    val backgroundUrl: String? = null,
    @Json(name = "skipAdSlots")
    val skipAdSlots: List<String> = listOf()
)
