/*
 * Basemap entries handled by BasemapSerializer, each turned into a basemap by toBasemap.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable(with = BasemapSerializer::class)
public sealed interface MapboxBasemapDto {
    public fun toBasemap(): Any?
}
