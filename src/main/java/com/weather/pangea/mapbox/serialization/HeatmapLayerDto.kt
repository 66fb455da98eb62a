/*
 * Turns a deserialized heatmap layer description into a layer, resolving its source either by
 * looking up a referenced id in the shared sources map or by building an inline source, and
 * accepting only a FeatureSource. Sources built during import are collected in a local list. They
 * are added to the shared map only when a layer is produced, and are disposed when resolution
 * fails, creation returns null, or creation throws IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "HeatmapLayerImport"

@Serializable
@SerialName("HeatmapLayer")
internal class HeatmapLayerDto(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: HeatmapLayerOptionsDto = HeatmapLayerOptionsDto()
) : LayerDto() {

    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer? {
        // Sources created for this layer; registered on success, disposed on failure
        val ownedSources = mutableListOf<Source>()
        // Passed to toSource, so sources it creates through the collector end up in ownedSources
        // as well.
        val sourceCollector: (Source) -> Unit = { ownedSources.add(it) }

        val source = when (source) {
            is SourceReference -> {
                val sourceId = source.id
                val sourceToUse = sources[sourceId]
                if (sourceToUse == null) {
                    Logger.warn(TAG) { "Unable to find source \"$sourceId\"" }
                    null
                } else if (sourceToUse is FeatureSource) {
                    sourceToUse
                } else {
                    Logger.warn(TAG) { "Source \"$sourceId\" is wrong type" }
                    null
                }
            }

            else -> {
                val sourceToUse = this.source.toSource(null, context, sources, sourceCollector)
                when {
                    sourceToUse == null -> {
                        Logger.warn(TAG) { "Unable to create source for layer" }
                        null
                    }

                    sourceToUse !is FeatureSource -> {
                        Logger.warn(TAG) { "Source for layer is wrong type" }
                        // Disposed directly because this source was never collected, so the list
                        // cleanup below would miss it.
                        sourceToUse.dispose()
                        null
                    }

                    else -> {
                        sourceCollector(sourceToUse)
                        sourceToUse
                    }
                }
            }
        } ?: run {
            ownedSources.dispose()
            return null
        }

        return try {
            val layer = options.createLayer(source)
            // A referenced source is never collected, so a layer over an existing source leaves
            // the map unchanged.
            if (ownedSources.isNotEmpty()) {
                if (layer == null) {
                    ownedSources.dispose()
                } else {
                    ownedSources.forEach {
                        // Keyed by id, replacing any existing entry with the same id.
                        sources[it.id] = it
                    }
                }
            }
            layer
        } catch (e: IllegalArgumentException) {
            ownedSources.dispose()
            // Rethrown after cleanup so the caller still sees the failure.
            throw e
        }
    }
}
