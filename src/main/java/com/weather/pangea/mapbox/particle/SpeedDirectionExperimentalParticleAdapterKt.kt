/*
 * Converts a layer's speed/direction movement into the graphics movement, pairing its speed and
 * direction settings with the source's units.
 */
@file:JvmName("SpeedDirectionExperimentalParticleAdapterKt")

package com.weather.pangea.mapbox.particle

import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.internal.graphics.particle.SpeedDirectionMovement
import com.weather.pangea.layer.particle.ParticleMovement
import com.weather.pangea.source.particle.SpeedDirectionParticleSource

internal fun ParticleMovement<SpeedDirectionParticleSource>?.toGraphicsMovement(
    speedUnits: SpeedUnit,
    directionUnits: DirectionUnit,
): SpeedDirectionMovement {
    // Callers must pass a layer SpeedDirectionMovement; a null receiver or any other movement type
    // makes this cast throw.
    val movement = this as com.weather.pangea.layer.particle.SpeedDirectionMovement
    return SpeedDirectionMovement(speedUnits, movement.speed, directionUnits, movement.direction)
}
