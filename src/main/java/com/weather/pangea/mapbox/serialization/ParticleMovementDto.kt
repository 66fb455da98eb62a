package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.particle.ParticleMovement
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import com.weather.pangea.layer.particle.UVMovement
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LinearFunction

import kotlinx.serialization.Serializable

/**
 * One DTO carries both speed/direction and u/v functions. Each conversion reads only its own pair,
 * and any absent field defaults to LinearFunction.IDENTITY.
 */
@Serializable
internal class ParticleMovementDto(

    /**
     * Speed function applied to the particle movement vector for speed/direction movement.
     */
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val speed: CalculatedDouble = LinearFunction.IDENTITY,

    /**
     * Direction function applied to the particle movement vector for speed/direction movement.
     */
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val direction: CalculatedDouble = LinearFunction.IDENTITY,

    /**
     * Function applied to the U component of the particle's movement vector.
     */
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val u: CalculatedDouble = LinearFunction.IDENTITY,

    /**
     * Function applied to the V component of the particle's movement vector.
     */
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val v: CalculatedDouble = LinearFunction.IDENTITY
) {

    /**
     * Returns movement typed for SpeedDirectionParticleSource; u and v are ignored.
     */
    internal fun toSpeedDirectionMovement(): ParticleMovement<SpeedDirectionParticleSource> {
        return SpeedDirectionMovement(speed = speed, direction = direction)
    }

    /**
     * Returns movement typed for UVParticleSource; speed and direction are ignored.
     */
    internal fun toUVMovement(): ParticleMovement<UVParticleSource> {
        return UVMovement(u = u, v = v)
    }
}
