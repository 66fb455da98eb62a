package com.weather.pangea.internal.graphics.particle

/**
 * Holds the speed and direction textures used for particles.
 *
 * @property speedTexture The texture ID for the speed data.
 * @property directionTexture The texture ID for the direction data.
 * @property speedOffset The offset for the speed data.
 * @property speedScale The scale for the speed data.
 * @property directionOffset The offset for the direction data.
 * @property directionScale The scale for the direction data.
 */
internal class ParticleRealData(
    internal var speedTexture: Int = 0,
    internal var directionTexture: Int = 0,
    internal var speedOffset: FloatArray = floatArrayOf(0f, 0f),
    internal var speedScale: Float = 1f,
    internal var directionOffset: FloatArray = floatArrayOf(0f, 0f),
    internal var directionScale: Float = 1f,
)
