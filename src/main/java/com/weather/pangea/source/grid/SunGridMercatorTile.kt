package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

/**
 * Contains the level of detail of a Mercator tile.
 */
@Serializable
internal class SunGridMercatorTile(
    internal val lod: Int
)
