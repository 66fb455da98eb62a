/*
 * Describes a particle source built from separate speed and direction grids plus an optional style
 * grid. The caller supplies the factory that turns each nested SourceDto into a GridSource. Once
 * all the grids exist, the options object combines them into the final ParticleSource.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.particle.ParticleSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SpeedDirectionParticleSource")
internal class SpeedDirectionParticleSourceDto(
    @Serializable(LayerSourceSerializer::class)
    private val speedSource: SourceDto,
    @Serializable(LayerSourceSerializer::class)
    private val directionSource: SourceDto,
    private val styleSource: NullForUndefined<@Serializable(LayerSourceSerializer::class) SourceDto> = NullForUndefined(null),
    private val options: SpeedDirectionParticleSourceOptionsDto = SpeedDirectionParticleSourceOptionsDto()
) : ParticleSourceDto() {
    /**
     * The key parameter is not used here.
     */
    override fun toParticleSource(
        key: String?,
        sourceFactory: (SourceDto) -> GridSource?,
    ): ParticleSource? {
        // Any source that cannot be created makes the whole particle source unavailable
        val speedGridSource = sourceFactory.invoke(speedSource) ?: return null
        // Sources are created in order: speed, then direction, then style. An earlier failure
        // skips the later factory calls.
        val directionGridSource = sourceFactory.invoke(directionSource) ?: return null
        // An absent style source leaves styleGridSource null and creation continues. A present one
        // that the factory cannot build returns null from the whole function, because the return
        // inside the inline let exits toParticleSource.
        val styleGridSource = styleSource.value?.let { sourceFactory.invoke(it) ?: return null }

        return options.createParticleSource(speedGridSource, directionGridSource, styleGridSource)
    }
}
