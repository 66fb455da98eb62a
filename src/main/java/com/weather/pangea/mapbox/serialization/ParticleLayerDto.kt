/*
 * Turns a deserialized particle layer description into a ParticleLayer. It resolves its source
 * description into a particle source, picks the movement conversion that matches the kind of
 * source it got, and converts the style and options. Sources gathered while resolving are disposed
 * when no source results, or added to the shared sources map under their ids once the layer is
 * built.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.ParticleLayerOptions
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.visual.ParticleStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tag passed to the source factory lambda for this layer type.
 */
private const val ParticleLayerImportTag = "ParticleLayerImport"

/**
 * When the input has no options, default options are used.
 */
@Serializable
@SerialName("ParticleLayer")
internal class ParticleLayerDto(
    private val source: ParticleSourceDto,
    private val movement: ParticleMovementDto,
    private val style: ParticleStyleDto,
    private val options: ParticleLayerOptionsDto = ParticleLayerOptionsDto()
) : LayerDto() {
    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer? {
        // Passed to the factory lambda so that the sources created during resolution can be
        // released or registered below.
        val newSources = mutableListOf<Source>()
        val source = source.toParticleSource(
            key = null,
            sourceFactory = createLayerWithSourceLambda(sources, context, ParticleLayerImportTag, newSources)
        )

        // Sources created while resolving are released when no particle source could be built
        if (source == null) {
            newSources.forEach { it.dispose() }
            return null
        }

        val style = style.toParticleStyle()
        val options = options.toOptions()
        // Speed/direction sources get speed-direction movement, and UV sources get UV movement.
        val layer = when (source) {
            is SpeedDirectionParticleSource -> {
                ParticleLayer(
                    source = source,
                    movement = movement.toSpeedDirectionMovement(),
                    style = style,
                    options = options
                )
            }

            is UVParticleSource -> {
                ParticleLayer(
                    source = source,
                    movement = movement.toUVMovement(),
                    style = style,
                    options = options
                )
            }
        }

        if (newSources.isNotEmpty()) {
            // Sources are registered only after the layer exists, and an id already in the map is
            // overwritten.
            newSources.forEach { sources[it.id] = it }
        }

        return layer
    }
}
