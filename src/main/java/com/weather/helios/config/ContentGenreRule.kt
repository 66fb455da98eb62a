/*
 * Moshi model pairing an optional pattern with a genre, both null when absent.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentGenreRule(
    @Json(name = "pattern")
    val pattern: String? = null,
    @Json(name = "genre")
    val genre: String? = null
)
