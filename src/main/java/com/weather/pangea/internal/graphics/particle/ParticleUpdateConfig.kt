/*
 * Holds the settings for one particle update as an immutable value with defaults, so a changed set
 * is made by copying. The settings are particle count, X/Y bounds, speed, time step, random range,
 * position offsets, fading factor, and speed and direction variance.
 */
package com.weather.pangea.internal.graphics.particle

/**
 * The four variance ranges default to 0 to 0, unlike the other fields, which take companion
 * constants. Nothing here checks that a min is below its max.
 */
internal data class ParticleUpdateConfig(
    internal val particleCount: Int = PARTICLE_COUNT,
    internal val particleMinX: Float = DEFAULT_PARTICLE_MIN_X,
    internal val particleMinY: Float = DEFAULT_PARTICLE_MIN_Y,
    internal val particleMaxX: Float = DEFAULT_PARTICLE_MAX_X,
    internal val particleMaxY: Float = DEFAULT_PARTICLE_MAX_Y,
    internal val speedFactor: Float = DEFAULT_SPEED_FACTOR,
    internal val deltaTime: Float = DEFAULT_DELTA_TIME,
    internal val randomMin: Float = DEFAULT_RANDOM_MIN,
    internal val randomMax: Float = DEFAULT_RANDOM_MAX,
    internal val particlePosOffsetX: Float = DEFAULT_PARTICLE_POS_OFFSET_X,
    internal val particlePosOffsetY: Float = DEFAULT_PARTICLE_POS_OFFSET_Y,
    internal val fadingFactor: Float = DEFAULT_FADING_FACTOR,
    internal val speedVarianceMin: Float = 0f,
    internal val speedVarianceMax: Float = 0f,
    internal val dirVarianceMin: Float = 0f,
    internal val dirVarianceMax: Float = 0f
) {
    /**
     * Default values for the constructor parameters above.
     */
    internal companion object {
        /**
         * With particleTextureDimension, 10000 gives a 100 x 100 texture, which holds exactly
         * 10000 texels.
         */
        internal const val PARTICLE_COUNT: Int = 10000
        /**
         * The default bounds are symmetric, from -30 to 30 on both axes, which is a span of 60.
         */
        internal const val DEFAULT_PARTICLE_MIN_X = -30f
        internal const val DEFAULT_PARTICLE_MIN_Y = -30f
        internal const val DEFAULT_PARTICLE_MAX_X: Float = 30f
        internal const val DEFAULT_PARTICLE_MAX_Y: Float = 30f
        internal const val DEFAULT_SPEED_FACTOR = 0.2f
        /**
         * This value equals 1f / 60f at Float precision.
         */
        internal const val DEFAULT_DELTA_TIME: Float = 0.016666668f
        internal const val DEFAULT_RANDOM_MIN = 0.1f
        internal const val DEFAULT_RANDOM_MAX: Float = 0.9f
        internal const val DEFAULT_PARTICLE_POS_OFFSET_X: Float = 0.15f
        internal const val DEFAULT_PARTICLE_POS_OFFSET_Y: Float = 0.15f
        internal const val DEFAULT_FADING_FACTOR: Float = 0.98f
    }
}
