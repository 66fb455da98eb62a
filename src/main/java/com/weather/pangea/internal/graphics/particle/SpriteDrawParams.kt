/*
 * Unvalidated holder of sprite size, scale and rotation with min and max variance bounds, plus
 * opacity.
 */
package com.weather.pangea.internal.graphics.particle

internal class SpriteDrawParams(
    internal val baseSize: Float,
    internal val scale: Float,
    internal val scaleVarianceMin: Float,
    internal val scaleVarianceMax: Float,
    internal val rotation: Float,
    internal val rotationVarianceMin: Float,
    internal val rotationVarianceMax: Float,
    internal val opacity: Float
)
