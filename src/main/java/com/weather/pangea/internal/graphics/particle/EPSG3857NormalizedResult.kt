package com.weather.pangea.internal.graphics.particle

/**
 * Value holder with normalized x and y coordinates and a tile scale.
 */
internal data class EPSG3857NormalizedResult(
    internal val normalizedX: Float,
    internal val normalizedY: Float,
    internal val tileScale: Float
)
