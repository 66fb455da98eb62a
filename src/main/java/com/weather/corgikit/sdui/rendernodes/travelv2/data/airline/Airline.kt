package com.weather.corgikit.sdui.rendernodes.travelv2.data.airline

import com.squareup.moshi.JsonClass

/**
 * Airline data layer for Travel V2.
 *
 * - one source JSON string is decoded into a list model with Moshi
 * - repository exposes a reusable in-memory cache
 * - search is case-insensitive and accent-insensitive
 * - exact IATA code matches rank first, then prefix matches, then contains matches
 */
@JsonClass(generateAdapter = true)
data class Airline(
    val name: String,
    val iata: String,
    val icao: String? = null,
    val country: String? = null,
)
