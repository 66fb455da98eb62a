/*
 * Imports a serialized vector layer. It first resolves the source, either by looking up its id in
 * the shared source map or by building it from an inline description. It then builds a VectorLayer
 * from that source, the style's JSON text and the options. Sources created along the way,
 * including nested ones, are tracked and written to the shared map only once the layer exists.
 * When the source can't be resolved or the constructor throws IllegalArgumentException, they are
 * disposed instead.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.vector.VectorSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

private const val TAG = "VectorLayerImport"

@SerialName("VectorLayer")
@Serializable
public class VectorLayerDto(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,

    private val style: JsonArray,

    private val options: VectorLayerOptionsDto = VectorLayerOptionsDto(),
) : LayerDto() {

    /**
     * Returns null after logging a warning when the source is missing, can't be built or isn't a
     * VectorSource; the sources map is changed only when a layer is returned.
     */
    internal override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): VectorLayer? {
        // Writes a warning to every configured log writer when warnings are enabled
        fun warn(message: String) {
            val severity = Severity.Warn
            // The warning is dropped when the configured minimum severity is above Warn.
            if (PangeaLogConfig.minSeverity <= severity) {
                val tag = "${PangeaLogConfig.tag}: $TAG"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
        }

        val source = source
        val trackedSources = ArrayList<Source>()
        // Passed to toSource so any nested sources it reports are recorded for later registration
        // or disposal.
        val onSourceCreated: (Source) -> Unit = { trackedSources.add(it) }

        val source2 = when (source) {
            is SourceReference -> {
                val id = source.id
                // A referenced source stays owned by the map: it is never tracked, so this method
                // neither disposes nor re-registers it.
                val target = sources[id]
                when {
                    target == null ->
                        warn("Unable to find source \"${id}\"")
                    target !is VectorSource ->
                        warn("Source \"${id}\" is wrong type")
                }
                // Yields null for both a missing and a wrong-typed entry, which ends the import
                // below.
                target as? VectorSource
            }

            else -> {
                val created = source.toSource(
                    key = null,
                    context = context,
                    sources = sources,
                    onNestedSourceCreated = onSourceCreated
                )
                val source2: VectorSource? = when {
                    created == null -> {
                        warn("Unable to create source for layer")
                        null
                    }
                    created !is VectorSource -> {
                        warn("Source for layer is wrong type")
                        // This source was never tracked, so it is freed here; nested sources
                        // reported through the callback remain tracked and are disposed below.
                        created.dispose()
                        null
                    }
                    else -> created
                }
                if (source2 != null) {
                    // Added after its nested sources, so it is registered last and replaces any
                    // earlier tracked entry with the same id.
                    onSourceCreated(source2)
                }
                source2
            }
        }

        if (source2 == null) {
            // Frees the nested sources already created, since no layer will use them.
            trackedSources.dispose()
            return null
        }

        try {
            val layer = VectorLayer(
                source = source2,
                options = options.toOptions().withStyle(style.toString())
            )
            if (trackedSources.isNotEmpty()) {
                for (trackedSource in trackedSources) {
                    // Registering by id overwrites any existing entry with the same id.
                    sources[trackedSource.id] = trackedSource
                }
            }
            return layer
        } catch (e: IllegalArgumentException) {
            // Sources are freed before the constructor's rejection reaches the caller, so none are
            // left unused.
            trackedSources.dispose()
            throw e
        }
    }
}
