package com.weather.pangea.internal.graphics.particle

/**
 * The default offset (0, 0) and scale 1 sample the style texture unchanged.
 */
class ParticleTileDrawData(
    internal val positionTexture: Int,
    internal val numParticles: Int,
    internal val dimension: Int,
    internal val styleTexture: Int?,
    /** UV offset for the style texture. */
    internal val styleOffset: FloatArray = floatArrayOf(0f, 0f),
    /** UV scale for the style texture. */
    internal val styleScale: Float = 1f
)
