/*
 * Pairs a particle tile with its position texture id and its size.
 */
package com.weather.pangea.internal.graphics.particle

internal class PositionTile(
    internal var encodedTexture: Int,
    internal val numParticles: Int,
    internal val dimension: Int,
    internal var tile: ParticleTile,
)
