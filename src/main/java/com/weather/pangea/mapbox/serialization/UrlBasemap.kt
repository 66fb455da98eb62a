/*
 * Wraps a basemap string serialized through UrlBasemapSerializer and returns it unchanged as the
 * basemap.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable(with = UrlBasemapSerializer::class)
internal class UrlBasemap(internal val basemap: String) : MapboxBasemapDto {
    override fun toBasemap(): String = basemap
}
