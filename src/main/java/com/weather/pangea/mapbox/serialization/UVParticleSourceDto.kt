/*
 * Holds serialized u, v and optional style source descriptions. It turns them into a
 * UVParticleSource by building each part through the caller's source factory.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.source.particle.UVParticleSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("UVParticleSource")
internal class UVParticleSourceDto(
    @Serializable(with = LayerSourceSerializer::class) private val uSource: SourceDto,
    @Serializable(with = LayerSourceSerializer::class) private val vSource: SourceDto,
    private val styleSource: NullForUndefined<@Serializable(with = LayerSourceSerializer::class) SourceDto> =
        NullForUndefined(null)
) : ParticleSourceDto() {

    override fun toParticleSource(
        key: String?,
        sourceFactory: (SourceDto) -> GridSource?
    ): ParticleSource? {
        // If the factory cannot build the u or v source, no particle source is produced.
        val uSource = sourceFactory(uSource) ?: return null
        val vSource = sourceFactory(vSource) ?: return null
        // An absent style source passes null on. A style source that is present but fails to build
        // makes the whole method return null.
        val styleSource = styleSource.value?.let { dto -> sourceFactory(dto) ?: return null }

        @Suppress("DEPRECATION")
        return UVParticleSource(uSource, vSource, styleSource)
    }
}
