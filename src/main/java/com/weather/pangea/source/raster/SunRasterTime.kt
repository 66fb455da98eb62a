package com.weather.pangea.source.raster

import kotlinx.serialization.Serializable

/**
 * Time object used for mapping Json time data from the tile server.
 *
 * @param [ts] Time and date of the tileset (UTC).
 * @param [fts] Individual frame times and dates (UTC), if any.
 */
@Serializable
internal class SunRasterTime (
    internal val ts: Long,
    internal val fts: LongArray? = null
)
