package com.weather.pangea.internal.graphics.particle

/**
 * Data required for each tile in a composite particle rendering pass.
 */
internal class CompositeTileData(
    internal val trailTexture: Int,
    internal val originX: Float,
    internal val originY: Float,
    internal val scale: Float
)
