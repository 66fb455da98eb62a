/*
 * Holds marquee configuration as three string lists parsed from JSON; each list defaults to empty
 * when its key is missing.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class MarqueeConfigData(
    @Json(name = "phenomenaCodes") val phenomenaCodes: List<String> = emptyList(),
    @Json(name = "significanceCodes") val significanceCodes: List<String> = emptyList(),
    @Json(name = "bottomNavPageKeys") val bottomNavPageKeys: List<String> = emptyList(),
)
