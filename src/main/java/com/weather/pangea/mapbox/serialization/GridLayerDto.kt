/*
 * Rebuilds a grid layer from its serialized form and turns a live grid layer and its style back
 * into that form. On import, toLayer gets a GridSource by looking up a SourceReference id in the
 * shared sources map or by building a new source from an inline description. It then asks the
 * layer options to build the layer, passing a resolver that applies the same rules to any further
 * source description. Newly created sources go into the map only once a layer exists; otherwise
 * they are disposed. Export writes sources as id references, so a later import needs those ids in
 * the map.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.GridStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Added after PangeaLogConfig.tag in every warning this file logs.
 */
private const val TAG = "GridLayerImport"

/**
 * Serialized under the discriminator name "GridLayer"; options falls back to a default
 * GridLayerOptionsDto when absent from the input.
 */
@Serializable
@SerialName("GridLayer")
internal class GridLayerDto(
    @Serializable(with = LayerSourceSerializer::class)
    val source: SourceDto,
    val style: GridStyleDto,
    val options: GridLayerOptionsDto = GridLayerOptionsDto(),
) : LayerDto() {
    /**
     * Returns null, after logging a warning, when no usable GridSource can be had or the options
     * produce no layer. It adds to sources only on success. Any IllegalArgumentException is
     * rethrown after the sources it created are released.
     */
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): Layer? {
        // Every source built during this call, including any that toSource reports through the
        // callback, so all of them can be disposed or registered together.
        val createdSources = mutableListOf<Source>()
        val collectSource: (Source) -> Unit = { createdSources.add(it) }

        // A reference is only looked up and is never created or disposed here; any other
        // description builds a new source that this call owns.
        val source = when (source) {
            is SourceReference -> {
                val id = source.id
                when (val found = sources[id]) {
                    null -> {
                        // The severity check comes first, so the message and tag strings are built
                        // only when a warning would actually be written.
                        if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                            val message = "Unable to find source \"$id\""
                            val tag = "${PangeaLogConfig.tag}: $TAG"
                            for (writer in PangeaLogConfig.logWriterList) {
                                writer.log(Severity.Warn, message, tag, null)
                            }
                        }
                        // A missing id gives null, and the null check below turns that into a null
                        // layer instead of an exception.
                        null
                    }

                    is GridSource -> found

                    else -> {
                        // The id exists but holds a non-grid source, for example a source
                        // registered by another layer type; it is left in the map untouched.
                        if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                            val message = "Source \"$id\" is wrong type"
                            val tag = "${PangeaLogConfig.tag}: $TAG"
                            for (writer in PangeaLogConfig.logWriterList) {
                                writer.log(Severity.Warn, message, tag, null)
                            }
                        }
                        null
                    }
                }
            }

            else -> {
                // The name argument is null, and the callback lets toSource record any sources it
                // creates itself.
                when (val created = source.toSource(null, context, sources, collectSource)) {
                    null -> {
                        if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                            val tag = "${PangeaLogConfig.tag}: $TAG"
                            for (writer in PangeaLogConfig.logWriterList) {
                                writer.log(Severity.Warn, "Unable to create source for layer", tag, null)
                            }
                        }
                        null
                    }

                    is GridSource -> {
                        // The grid source itself is recorded as well, so it is disposed on failure
                        // and registered in the map on success.
                        collectSource(created)
                        created
                    }

                    else -> {
                        if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                            val tag = "${PangeaLogConfig.tag}: $TAG"
                            for (writer in PangeaLogConfig.logWriterList) {
                                writer.log(Severity.Warn, "Source for layer is wrong type", tag, null)
                            }
                        }
                        // A freshly built source of the wrong type belongs to nobody, so it is
                        // disposed right away.
                        created.dispose()
                        null
                    }
                }
            }
        }

        // Reached when the main source could not be resolved; sources already collected by
        // toSource are released before giving up.
        if (source == null) {
            createdSources.dispose()
            return null
        }

        return try {
            // Adds to the same list as collectSource, so sources made while the layer is built
            // share one cleanup and one registration path.
            val layerCollectSource: (Source) -> Unit = { createdSources.add(it) }
            // The lambda is the resolver createLayer uses for any other SourceDto it holds. It
            // repeats the lookup-or-create rules above and returns null with a warning when
            // resolution fails.
            val layer = options.createLayer(source, style.toStyle()) { sourceDto ->
                when (sourceDto) {
                    is SourceReference -> {
                        val id = sourceDto.id
                        when (val found = sources[id]) {
                            null -> {
                                if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                                    val message = "Unable to find source \"$id\""
                                    val tag = "${PangeaLogConfig.tag}: $TAG"
                                    for (writer in PangeaLogConfig.logWriterList) {
                                        writer.log(Severity.Warn, message, tag, null)
                                    }
                                }
                                null
                            }

                            is GridSource -> found

                            else -> {
                                if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                                    val message = "Source \"$id\" is wrong type"
                                    val tag = "${PangeaLogConfig.tag}: $TAG"
                                    for (writer in PangeaLogConfig.logWriterList) {
                                        writer.log(Severity.Warn, message, tag, null)
                                    }
                                }
                                null
                            }
                        }
                    }

                    else -> {
                        // Sources created here are owned by this import, like the main source, and
                        // go through the same dispose or register step.
                        when (val created = sourceDto.toSource(null, context, sources, layerCollectSource)) {
                            null -> {
                                if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                                    val tag = "${PangeaLogConfig.tag}: $TAG"
                                    for (writer in PangeaLogConfig.logWriterList) {
                                        writer.log(Severity.Warn, "Unable to create source for layer", tag, null)
                                    }
                                }
                                null
                            }

                            is GridSource -> {
                                layerCollectSource(created)
                                created
                            }

                            else -> {
                                if (PangeaLogConfig.minSeverity <= Severity.Warn) {
                                    val tag = "${PangeaLogConfig.tag}: $TAG"
                                    for (writer in PangeaLogConfig.logWriterList) {
                                        writer.log(Severity.Warn, "Source for layer is wrong type", tag, null)
                                    }
                                }
                                created.dispose()
                                null
                            }
                        }
                    }
                }
            }
            // Nothing was created when the main source came from a reference and the resolver
            // created nothing, so the map is left unchanged.
            if (createdSources.isNotEmpty()) {
                // Sources created for a layer that could not be built would otherwise never be released
                if (layer == null) {
                    createdSources.dispose()
                    return layer
                }
                // Registration is keyed by each source's own id; an id already in the map is
                // overwritten by the new source.
                for (created in createdSources) {
                    sources[created.id] = created
                }
            }
            layer
        } catch (e: IllegalArgumentException) {
            createdSources.dispose()
            throw e
        }
    }
}

/**
 * Writes the source and the palette source as id references, not as inline descriptions, so the
 * source objects themselves are never serialized.
 */
internal fun GridLayer<*>.toDto(): GridLayerDto {
    val source = SourceReference(source.id)
    val style = style.toDto()
    val options = GridLayerOptionsDto(
        blendingEnabled = blendingEnabled,
        tweeningEnabled = tweeningEnabled,
        isAnimate = isAnimate,
        paletteSource = paletteSource?.let {
            // A null paletteSource stays null, and only its id is kept otherwise.
            SourceReference(it.id)
        },
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        id = NullForUndefined(id),
        opacity = opacity,
        slidingEnabled = slidingEnabled,
        slot = slot,
        timeRange = timeRange,
        zoomRange = zoomRange,
    )
    // The result can go back through toLayer only when the sources map holds GridSources under the
    // referenced ids.
    return GridLayerDto(source, style, options)
}

/**
 * The when has no else branch, so it compiles only while these two subtypes cover every GridStyle.
 */
internal fun GridStyle.toDto(): GridStyleDto {
    // Contour styles keep isobands as (range, style) pairs and isolines as (threshold, style)
    // pairs, with each threshold converted to Double. Raster styles keep the palette next to their
    // options.
    return when (this) {
        is GridContourStyle -> GridContourStyleDto(
            GridContourStyleOptionsDto(
                isobands = isobands.map { (range, style) ->
                    IsobandDto(
                        IsobandStyleDto(
                            color = style.color,
                        ),
                        range,
                    )
                },
                isolines = isolines.map { (threshold, style) ->
                    IsolineDto(
                        IsolineStyleDto(
                            color = style.color,
                            width = style.width,
                        ),
                        threshold.toDouble(),
                    )
                },
                resolution = resolution,
                contrast = contrast,
                hue = hue,
                interpolation = interpolation,
                brightness = brightness,
                elevation = elevation,
                saturation = saturation,
            ),
        )

        is GridRasterStyle -> GridRasterStyleDto(
            palette = palette,
            options = GridRasterStyleOptionsDto(
                contrast = contrast,
                hue = hue,
                interpolation = interpolation,
                palettes = palettes,
                paletteInterpolation = paletteInterpolation,
                brightness = brightness,
                elevation = elevation,
                saturation = saturation,
            )
        )
    }
}
