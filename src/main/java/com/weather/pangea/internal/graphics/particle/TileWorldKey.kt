package com.weather.pangea.internal.graphics.particle

/**
 * Represents a UV tile in world coordinates.
 */
internal data class TileWorldKey(
    internal val x: Int,
    internal val y: Int,
    internal val z: Int,
    internal val world: Int
)
