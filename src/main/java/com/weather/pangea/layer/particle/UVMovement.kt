package com.weather.pangea.layer.particle

import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LinearFunction

/**
 * A [ParticleMovement] which supports [UVParticleSource]s.
 *
 * [UVMovement] enables the application of additional U and V values on the movement calculations.
 *
 * @property u adds a _flat_ value to the x-component velocity of all particles.
 *           A value of 1.0 results in no change, a value greater than 1.0 increases the
 *           magnitude, and a value less than 1.0 decreases it.
 * @property v adds a _flat_ value to the y-component velocity of all particles.
 *           A value of 1.0 results in no change, a value greater than 1.0 increases the
 *           magnitude, and a value less than 1.0 decreases it.
 */
public data class UVMovement(
    val u: CalculatedDouble = LinearFunction.IDENTITY,
    val v: CalculatedDouble = LinearFunction.IDENTITY,
) : ParticleMovement<UVParticleSource>() {

    public companion object {
        /**
         * Shared instance built from the defaults, with the identity function for both u and v. As
         * a data class, it compares equal to any UVMovement made without arguments, so either can
         * be used in equality checks.
         */
        public val DEFAULT: UVMovement = UVMovement()
    }
}
