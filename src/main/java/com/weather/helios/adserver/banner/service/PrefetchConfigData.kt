/*
 * Holds a prefetch flag and a list of launch strings, both defaulted, mapped to JSON by a
 * Moshi-generated adapter.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrefetchConfigData(
    @Json(name = "active")
    val active: Boolean = false,
    @Json(name = "launch")
    val launch: List<String> = listOf()
)
