/*
 * Holds a terrain's source and options from JSON and builds a MapboxTerrain by passing the source
 * to TerrainOptions, which default when omitted.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.terrain.MapboxTerrain

import kotlinx.serialization.Serializable

/**
 * Represents a terrain as a DTO.
 */
@Serializable
internal class TerrainDto(

    private val source: String,
    private val options: TerrainOptions = TerrainOptions()
) {
    internal fun toTerrain(): MapboxTerrain {
        return options.toTerrain(source)
    }
}
