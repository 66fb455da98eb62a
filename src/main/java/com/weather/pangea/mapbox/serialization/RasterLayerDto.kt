/*
 * Converts a serialized raster layer description into a RasterLayer, and converts a RasterLayer
 * back into that description. toLayer finds the source in one of two ways: it looks up an id in
 * the shared sources map, or it builds an inline source. Sources created during the import are
 * held in a local list. They are added to the map only after the layer is built, and are disposed
 * on every failure path. toDto always writes the source as an id reference, along with the layer's
 * option values.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.raster.RasterSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "RasterLayerImport"

@Serializable
@SerialName("RasterLayer")
internal class RasterLayerDto(
    // Always required
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: RasterLayerOptionsDto = RasterLayerOptionsDto(),
) : LayerDto() {

    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer? {
        // Holds every source created by this import, including nested ones reported from toSource,
        // so they can be registered or disposed as one group.
        val newSources = mutableListOf<Source>()
        val createAndReportSource: (Source) -> Unit = { newSources.add(it) }
        val src: RasterSource? =
            when (val dto = this.source) {
                is SourceReference -> {
                    // Existing source reference
                    val id = dto.id
                    // A referenced source is not created here, so a missing or non-raster entry is
                    // only logged and is never disposed.
                    sources[id]
                        .let { source ->
                            when {
                                source == null -> {
                                    Logger.warn(TAG) { "Unable to find source \"$id\"" }
                                    null
                                }
                                source !is RasterSource -> {
                                    Logger.warn(TAG) { "Source \"$id\" is wrong type" }
                                    null
                                }
                                else -> source
                            }
                        }
                }
                else -> {
                    // Inline source
                    dto.toSource(
                        key = null,
                        context = context,
                        sources = sources,
                        onNestedSourceCreated = createAndReportSource
                    )
                        .let { source ->
                            when {
                                source == null -> {
                                    Logger.warn(TAG) { "Unable to create source for layer" }
                                    null
                                }
                                // An inline source of another type was just created and nothing
                                // else holds it, so it is disposed before the import gives up.
                                source !is RasterSource -> {
                                    Logger.warn(TAG) { "Source for layer is wrong type" }
                                    source.dispose()
                                    null
                                }
                                else -> {
                                    // The top-level inline source is appended after any nested
                                    // sources that toSource already reported.
                                    createAndReportSource(source)
                                    source
                                }
                            }
                        }
                }
            }

        // Without a usable source, any nested sources already created are released and no layer is
        // returned.
        return if (src == null) {
            newSources.dispose()
            null
        } else {
            // If building the layer or its options throws IllegalArgumentException, the new
            // sources are disposed and the exception is rethrown.
            try {
                RasterLayer(
                    source = src,
                    options = options.toOptions(),
                )
                    .also {
                        // Sources reach the shared map only once the layer exists; putAll replaces
                        // entries that share an id.
                        if (newSources.isNotEmpty()) {
                            newSources.associateBy { source -> source.id }
                                .also { newSourcesMap -> sources.putAll(newSourcesMap) }
                        }
                    }
            } catch (ex: IllegalArgumentException) {
                newSources.dispose()
                throw ex
            }
        }
    }
}

/**
 * An inline source is exported as a reference by id; options are passed by position, so their
 * order must match RasterLayerOptionsDto's constructor.
 */
internal fun RasterLayer.toDto(): RasterLayerDto =
    RasterLayerDto(
        source = SourceReference(id = source.id),
        options = RasterLayerOptionsDto(
            blendingEnabled,
            isAnimate,
            brightness,
            contrast,
            hue,
            interpolation,
            saturation,
            elevation,
            fadeIn,
            fadeOut,
            NullForUndefined(id),
            opacity,
            slidingEnabled,
            slot,
            timeRange,
            zoomRange,
        )
    )
