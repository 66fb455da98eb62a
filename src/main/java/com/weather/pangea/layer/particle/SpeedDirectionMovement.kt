package com.weather.pangea.layer.particle

import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LinearFunction

/**
 * A [ParticleMovement] which supports [SpeedDirectionParticleSource]s.
 * This combines additional flat speed and direction values onto the movement calculations.
 *
 * @property speed allows more control over the particle's speed, or intensity.
 * @property direction allows more control over the particle's direction, or trajectory.
 */
public data class SpeedDirectionMovement(
    val speed: CalculatedDouble = LinearFunction.IDENTITY,
    val direction: CalculatedDouble = LinearFunction.IDENTITY,
) : ParticleMovement<SpeedDirectionParticleSource>() {

    public companion object {
        /**
         * Shared instance built from the defaults, with the identity function for both speed and
         * direction. As a data class, it compares equal to any SpeedDirectionMovement made without
         * arguments.
         */
        public val DEFAULT: SpeedDirectionMovement = SpeedDirectionMovement()
    }
}
