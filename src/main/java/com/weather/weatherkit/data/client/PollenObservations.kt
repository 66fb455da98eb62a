/*
 * Holds pollen observation reports, each carrying location, report time, overall totals and a
 * per-type pollen list, with optional metadata kept as untyped JSON.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonElement

data class PollenObservations(
    val observations: List<Observation>,
    val metadata: JsonElement? = null
) : WeatherClientData {
    /**
     * Nearly every field is nullable, but treeNames and pollens are non-null lists, so missing
     * data must become empty lists.
     */
    data class Observation(
        val dataClass: String?,
        val locationId: String?,
        val locationName: String?,
        val locationState: String?,
        val reportDate: String?,
        val processTimeUtc: Long?,
        val treeNames: List<String>,
        val totalPollenCount: Int?,
        val totalPollenIndex: String?,
        val totalPollenDescription: String?,
        val stationCommentCode: String?,
        val stationComment: String?,
        val pollens: List<Pollen>
    )
    
    data class Pollen(
        val type: String?,
        val index: String?,
        val description: String?,
        val count: Int?
    )
}
