/*
 * Sealed base for serialized particle sources; each subtype builds a ParticleSource, or null,
 * resolving nested SourceDto values through the given factory.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.particle.ParticleSource

import kotlinx.serialization.Serializable

@Serializable
internal sealed class ParticleSourceDto {
    internal abstract fun toParticleSource(key: String?, sourceFactory: (SourceDto) -> GridSource?): ParticleSource?
}
