/*
 * Serializable country codes and airport entries; either list falls back to empty when absent from
 * decoded input.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

@Serializable
data class PopularAirports(
    val countryCodes: List<String> = emptyList(),
    val airports: List<PopularAirport> = emptyList()
) {
    /**
     * No field has a default, so decoding an airport fails if any field is missing.
     */
    @Serializable
    data class PopularAirport(
        val name: String,
        val address: String,
        val iataCode: String,
        val icaoCode: String,
    )
}
