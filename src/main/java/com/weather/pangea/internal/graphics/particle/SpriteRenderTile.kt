package com.weather.pangea.internal.graphics.particle

/**
 * @param posTexId - Particle position texture id
 * @param numParticles - Number of particles to render
 * @param texDimension - Texture dimension
 * @param tile - Particle tile
 * @param directionTexId - Direction texture id
 * @param directionOffset - Texture offset
 * @param directionScale - Texture scale
 */
internal class SpriteRenderTile(
    internal val posTexId: Int,
    internal val numParticles: Int,
    internal val texDimension: Int,
    internal val tile: ParticleTile,
    internal val directionTexId: Int,
    internal val directionOffset: FloatArray,
    internal val directionScale: Float
)
