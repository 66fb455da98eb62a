/*
 * Carries three optional string lists, v1 to v3, serialized by Moshi.
 */
package com.weather.helios

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Iab(
    val v1: List<String>? = null,
    val v2: List<String>? = null,
    val v3: List<String>? = null
)
