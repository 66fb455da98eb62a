/*
 * Root of the closed set of particle movement types, typed by source.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.source.particle.ParticleSource

public sealed class ParticleMovement<SourceT : ParticleSource>
