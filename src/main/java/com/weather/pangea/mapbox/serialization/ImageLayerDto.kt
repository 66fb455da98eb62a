/*
 * Turns a serialized image layer description into an ImageLayer, taking its source either from
 * already-imported sources by id or by building a new one from an inline description. Sources
 * built along the way are collected, then added to the shared sources map only after the layer is
 * built, or disposed on failure. Source problems are logged as warnings and give null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.image.ImageLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.image.ImageSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "ImageLayerImport"

// Sends a warning to every configured log writer when warnings are enabled
private fun logWarning(message: String) {
    val severity = Severity.Warn
    val config = PangeaLogConfig
    // Logs only when the configured minimum severity is at or below Warn.
    if (config.minSeverity <= severity) {
        val tag = "${config.tag}: $TAG"
        for (writer in config.logWriterList) {
            writer.log(severity, message, tag, null)
        }
    }
}

@Serializable
@SerialName("ImageLayer")
internal class ImageLayerDto(
    @Serializable(LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: ImageLayerOptionsDto = ImageLayerOptionsDto(),
) : LayerDto() {

    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer? {
        // Records every source created during this import, including nested ones that toSource
        // reports through the collector, so that a failure can dispose all of them.
        val addedSources = mutableListOf<Source>()
        val sourceCollector: (Source) -> Unit = { source -> addedSources.add(source) }

        val layerSource = source.run {
            when (this) {
                is SourceReference -> {
                    // A referenced source already lives in the map and is never added to
                    // addedSources, so it is never disposed here.
                    val referenced = sources[id]
                    when {
                        referenced == null -> {
                            logWarning("Unable to find source \"$id\"")
                            null
                        }
                        referenced !is ImageSource -> {
                            logWarning("Source \"$id\" is wrong type")
                            null
                        }
                        else -> referenced
                    }
                }
                else -> {
                    val created = toSource(null, context, sources, sourceCollector)
                    when {
                        created == null -> {
                            logWarning("Unable to create source for layer")
                            null
                        }
                        created !is ImageSource -> {
                            logWarning("Source for layer is wrong type")
                            // The rejected source was never collected, so it is disposed here;
                            // anything it created itself is disposed with addedSources below.
                            created.dispose()
                            null
                        }
                        else -> created.also(sourceCollector)
                    }
                }
            }
        } ?: run {
            // Every null outcome reaches this point, which disposes collected sources before
            // giving up.
            addedSources.dispose()
            return null
        }

        return try {
            val layer = ImageLayer(layerSource, options.toOptions())
            // Sources are added to the map only after ImageLayer construction succeeds, so a
            // failed import leaves the map unchanged.
            addedSources.forEach { source ->
                // Include any sources created by the layer's source
                sources[source.id] = source
            }
            layer
        } catch (exception: IllegalArgumentException) {
            // Created sources are disposed, but the exception is still rethrown to the caller.
            addedSources.dispose()
            throw exception
        }
    }
}
