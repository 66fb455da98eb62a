package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.internal.graphics.Float2
import kotlin.random.Random

internal class Particle(
    // The current position in the tile. [0-1] = inside this tile, > 1 = to the right, < 0 = to the left, etc
    internal var position: Float2,
    // The previous positions
    internal var history: Array<Float2>,
    // The current velocity
    internal var velocity: Float2,
    // Current age
    internal var age: Float,
    // average individual speed
    internal var speed: Float,
    // The size to scale the equivalent particle sprite
    internal var size: Float,
    // The max age for this particle
    internal var maxAge: Float,
    // Particle state
    internal var state: Int,
    // Whether this particle was just spawned this loop
    internal var justSpawned: Int,
    // The smoothed direction of travel
    internal var smoothDirection: Float2,
    // The previous smoothed direction of travel
    internal var prevSmoothDirection: Float2,
    // The time at which the last direction sample was taken
    internal var lastDirectionSample: Float,
    // The time at which the direction blend was last calculated
    internal var directionBlendTime: Float,
    // The time at which the last position sample was taken
    internal var lastPositionSampleTime: Float
) {
    companion object {
        /**
         * The start position lies in [0,1) on both axes, which is inside this tile.
         */
        internal fun randomParticle(): Particle {
            val randomFloat2 = Float2(
                Random.nextFloat(),
                Random.nextFloat()
            )
            val defaultSmoothDirection = Float2(1f, 0f)
            // Every history slot holds the start position, so the first trail has zero length.
            // maxAge falls in [15, 25), size starts at 1, and state starts at 0.
            return Particle(
                randomFloat2,
                Array(HISTORY_SIZE) { randomFloat2 },
                Float2.ZERO,
                0f,
                0f,
                1f,
                15 + Random.nextFloat() * 10,
                0,
                0,
                defaultSmoothDirection,
                defaultSmoothDirection,
                0f,
                0f,
                0f
            )
        }

        /**
         * The number of past positions kept for each particle.
         */
        internal const val HISTORY_SIZE = 20
    }
}
