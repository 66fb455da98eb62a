/*
 * Moshi-mapped record whose JSON key "_id" feeds id, with every field defaulted.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Size(
    @Json(name = "_id") val id: String = "",
    val name: String = "",
    val screenCategory: List<String> = emptyList()
)
