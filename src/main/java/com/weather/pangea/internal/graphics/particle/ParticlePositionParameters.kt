package com.weather.pangea.internal.graphics.particle

/**
 * Parameters for the particle position step.
 */
internal class ParticlePositionParameters(
    internal var projectionMatrix: FloatArray,
    internal val worldSize: Float,
    internal val fadingFactor: Float,
    internal var projectionType: Int,
    internal val isCameraMoving: Boolean,
    internal val paletteTexture: PaletteParameters?,
    internal val lineColor: FloatArray
)
