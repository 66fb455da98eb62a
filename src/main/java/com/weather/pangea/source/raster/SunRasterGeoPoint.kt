/*
 * A serializable latitude and longitude pair, used as the corners of SunRasterGeoBounds.
 */
package com.weather.pangea.source.raster

import kotlinx.serialization.Serializable

@Serializable
internal class SunRasterGeoPoint(
    internal val lat: Double,
    internal val lng: Double
)
