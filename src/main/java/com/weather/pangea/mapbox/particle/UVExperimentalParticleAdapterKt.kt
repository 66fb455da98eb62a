/*
 * Converts UV particle movement into the graphics form, and the JVM name annotation fixes the
 * generated class name.
 */
@file:JvmName("UVExperimentalParticleAdapterKt")

package com.weather.pangea.mapbox.particle

import com.weather.pangea.internal.graphics.particle.GraphicsUVMovement
import com.weather.pangea.layer.particle.ParticleMovement
import com.weather.pangea.layer.particle.UVMovement
import com.weather.pangea.source.particle.UVParticleSource

/**
 * Casts the receiver to UVMovement and passes its u and v to GraphicsUVMovement, so any other
 * movement type throws ClassCastException.
 */
internal fun ParticleMovement<UVParticleSource>.toGraphics() =
    GraphicsUVMovement(
            (this as UVMovement).u,
            (this as UVMovement).v
    )
