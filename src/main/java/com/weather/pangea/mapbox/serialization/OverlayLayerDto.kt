package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.overlay.OverlaySource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "OverlayLayerImport"

@Serializable
@SerialName("OverlayLayer")
internal class OverlayLayerDto(

    /**
     * If the source property is a LayerSourceDto then it is serialized in line, otherwise it is
     * assumed to be a string indicating the Source.Id of a source in the top level DTO list.
     */
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: OverlayLayerOptionsDto = OverlayLayerOptionsDto()
) : LayerDto() {

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer? {
        val newSources = mutableListOf<Source>()
        // collects sources created for this layer so they can be stored or disposed afterwards
        val addNewSource: (Source) -> Unit = { newSource -> newSources.add(newSource) }

        val sourceDto: SourceDto = source
        // A referenced source is shared and is never tracked or disposed here. An inline source is
        // built for this layer and tracked so it can be cleaned up.
        val layerSource: Source? = when (sourceDto) {
            is SourceReference -> {
                val id = sourceDto.id
                when (val source = sources[id]) {
                    null -> {
                        Logger.warn(TAG) { "Unable to find source \"$id\"" }
                        null
                    }
                    !is OverlaySource -> {
                        Logger.warn(TAG) { "Source \"$id\" is wrong type" }
                        null
                    }
                    else -> {
                        source
                    }
                }
            }
            else -> when (val source = sourceDto.toSource(null, context, sources, addNewSource)) {
                null -> {
                    Logger.warn(TAG) { "Unable to create source for layer" }
                    null
                }
                !is OverlaySource -> {
                    Logger.warn(TAG) { "Source for layer is wrong type" }
                    // This source has not been tracked yet, so it must be disposed here or it
                    // would never be released.
                    source.dispose()
                    null
                }
                else -> {
                    addNewSource(source)
                    source
                }
            }
        }
        // Nested sources that toSource created may already be tracked even though the layer's own
        // source failed.
        if (layerSource == null) {
            // UGH I have this null source block in two places
            newSources.dispose()
            return null
        }
        return try {
            val layer: OverlayLayer? = options.createLayer(layerSource as OverlaySource)
            // store any new sources, make sure they don't clean up
            if (newSources.isNotEmpty()) {
                if (layer == null) {
                    newSources.dispose()
                    return null
                }
                // Assigning by id overwrites any existing entry with the same id.
                newSources.forEach { newSource ->
                    sources[newSource.id] = newSource
                }
            }
            layer
        } catch (illegalArgument: IllegalArgumentException) {
            // UGH I have this null source block in two places
            newSources.dispose()
            // The new sources never reached the map, so they are disposed before the exception
            // propagates.
            throw illegalArgument
        }
    }
}
