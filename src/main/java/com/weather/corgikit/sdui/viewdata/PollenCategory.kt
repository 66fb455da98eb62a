/*
 * Holds one named pollen category with optional grass, oak, ash and ragweed species data, read
 * from JSON keys shorter than the property names.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollenCategory(
    val name: String?,
    @Json(name = "grass")
    val grassSpecies: PollenSpeciesData?,
    @Json(name = "oak")
    val oakSpecies: PollenSpeciesData?,
    @Json(name = "ash")
    val ashSpecies: PollenSpeciesData?,
    @Json(name = "ragweed")
    val ragweedSpecies: PollenSpeciesData?,
)
