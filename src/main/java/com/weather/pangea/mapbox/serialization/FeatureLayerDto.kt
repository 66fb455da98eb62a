/*
 * Builds a live feature layer from its serialized description. The layer's source comes either
 * from the shared `sources` map by id, or from an inline description built on the spot. Sources
 * created during the build are held in a local list rather than added to the map straight away.
 * They are registered under their ids only once a layer is produced. On every failure path they
 * are disposed, including a missing or wrongly typed source, a null layer, or an
 * `IllegalArgumentException` from layer creation.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FeatureLayer")
internal class FeatureLayerDto(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: FeatureLayerOptionsDto = FeatureLayerOptionsDto()
) : LayerDto() {

    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer? {
        var featureSource: FeatureSource? = null
        // Track any sources that need to be added.
        val addedSources = mutableListOf<Source>()
        // Handed to `toSource` so that every source it creates along the way is collected in
        // `addedSources`, where it can later be registered or disposed as a group.
        val createSource: (Source) -> Unit = { addedSources.add(it) }

        when (val sourceDto = source) {
            is SourceReference -> {
                val layerSource = sources[sourceDto.id]
                @Suppress("FoldInitializerAndIfToElvis")
                if (layerSource == null) {
                    logWarning("Unable to find source \"${sourceDto.id}\"")
                } else if (layerSource !is FeatureSource) {
                    logWarning("Source \"${sourceDto.id}\" is wrong type")
                } else {
                    featureSource = layerSource
                }
            }
            else -> {
                // No id is passed, and the resolved map is still given, so an inline description
                // can build its source while looking up others already known.
                val layerSource = sourceDto.toSource(null, context, sources, createSource)
                @Suppress("FoldInitializerAndIfToElvis")
                if (layerSource == null) {
                    logWarning("Unable to create source for layer")
                } else if (layerSource !is FeatureSource) {
                    logWarning("Source for layer is wrong type")
                    // Nothing else holds this unusable source, so it is disposed here; any sources
                    // collected through the callback are disposed below.
                    layerSource.dispose()
                } else {
                    featureSource = layerSource
                }
                if (featureSource != null) {
                    // The inline source itself joins the tracked list, so a successful layer puts
                    // it into `sources` under its id and a failed one disposes it.
                    createSource(featureSource)
                }
            }
        }

        // If the source is not available just bail.
        if (featureSource == null) {
            // Even when the layer's own source is unusable, helpers that `toSource` created
            // through the callback are released here.
            addedSources.dispose()
            return null
        }

        return try {
            val layer = options.createLayer(featureSource, context)
            // A layer built from an existing reference leaves `addedSources` empty, so the shared
            // map is untouched in that case.
            if (addedSources.isNotEmpty()) {
                if (layer == null) {
                    // The layer didn't build, so don't keep source around.
                    addedSources.dispose()
                } else {
                    // We've built a layer with these new sources
                    addedSources.forEach { sources[it.id] = it }
                }
            }
            // We've created our layer
            layer
        } catch (error: IllegalArgumentException) {
            addedSources.dispose()
            // Cleanup happens before the error is rethrown, so the caller sees the failure without
            // newly created sources being left undisposed.
            throw error
        }
    }

    /** Writes [message] as a warning to every configured log writer under the import tag. */
    private fun logWarning(message: String) {
        val config = PangeaLogConfig
        // The message is written only when the configured minimum severity is `Warn` or lower.
        if (config.minSeverity <= Severity.Warn) {
            val tag = "${config.tag}: FeatureLayerImport"
            for (writer in config.logWriterList) {
                writer.log(Severity.Warn, message, tag, null)
            }
        }
    }
}
