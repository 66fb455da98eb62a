package com.weather.pangea.internal.graphics.particle

/**
 * A position texture, the side length of its particle grid and the number of particles drawn.
 */
data class ParticleTexture(
    /**
     * The position texture
     */
    internal val texture0: Int,
    /**
     * The dimension of the particle data
     */
    internal val dimension: Int,
    /**
     * The number of particles to render
     */
    internal val count: Int
)
