/*
 * Maps each string key to its raster product when decoded by kotlinx.serialization.
 */
package com.weather.pangea.source.raster

import kotlinx.serialization.Serializable

@Serializable
internal class SunRasterSeries(
    internal val seriesInfo: Map<String, SunRasterProduct>
)
