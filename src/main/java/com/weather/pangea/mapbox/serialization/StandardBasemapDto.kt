/*
 * Reads a standard basemap entry. Building the basemap is left to its options, which fall back to
 * default StandardBasemapOptions when absent.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.MapboxBasemapStandard
import kotlinx.serialization.Serializable

@Serializable
internal class StandardBasemapDto(
    private val type: String,
    private val options: StandardBasemapOptions = StandardBasemapOptions(),
) : MapboxBasemapDto {
    override fun toBasemap(): MapboxBasemapStandard {
        return options.toBasemap()
    }
}
