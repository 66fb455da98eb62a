package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Defines how to draw particles.
 */
@ExperimentalPangeaApi
public class ParticleStyleOptions {
    /**
     * How to assign directional variance to all particles, defaults to "0.0".
     */
    public var directionVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO

    /**
     * How to assign line styles to a new particle.
     */
    public var lines: ParticleLineStyle? = null

    /**
     * How to assign speed variance to all particles, defaults to "0.0".
     */
    public var speedVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO

    /**
     * How to assign sprites to a new particle.
     */
    public var sprites: ParticleSpriteStyle? = null

    /**
     * Sets how to assign directional variance to all particles.
     */
    public fun withDirectionVariance(directionVariance: CalculatedDoubleRange): ParticleStyleOptions = apply { this.directionVariance = directionVariance }

    /**
     * Sets how to assign line styles to a new particle.
     */
    public fun withLines(lines: ParticleLineStyle?): ParticleStyleOptions = apply { this.lines = lines }

    /**
     * Sets how to assign speed variance to all particles.
     */
    public fun withSpeedVariance(speedVariance: CalculatedDoubleRange): ParticleStyleOptions = apply { this.speedVariance = speedVariance }

    /**
     * Sets how to assign sprites to a new particle.
     */
    public fun withSprites(sprites: ParticleSpriteStyle?): ParticleStyleOptions = apply { this.sprites = sprites }
}
