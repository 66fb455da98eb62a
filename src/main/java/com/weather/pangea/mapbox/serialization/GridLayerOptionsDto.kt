/*
 * Holds a serializable description of a grid layer's display options and turns it into a live
 * GridLayer. Custom serializers handle the ranges, opacity, slot and palette source fields, and
 * the time and zoom range defaults come from Layer. The caller supplies the main grid source, the
 * style and a factory for palette sources. createLayer builds fresh options, resolves the palette
 * source through that factory, copies the remaining fields across, then constructs the layer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridLayerOptions
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.visual.GridStyle
import kotlin.time.Instant
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Serializable configuration of a specific instance of [GridLayer].
 *
 * [createLayer] copies all options into a [GridLayerOptions] and builds the [GridLayer].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class GridLayerOptionsDto(
    val blendingEnabled: Boolean = true,
    val tweeningEnabled: Boolean = false,
    val isAnimate: Boolean = true,

    @Serializable(with = LayerSourceSerializer::class)
    val paletteSource: SourceDto? = null,

    @Serializable(with = ZoomRangeSerializer::class)
    val fadeIn: DoubleRange? = null,

    @Serializable(with = ZoomRangeSerializer::class)
    val fadeOut: DoubleRange? = null,

    // Only written when it differs from the default, regardless of encoder settings
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val id: NullForUndefined<String> = NullForUndefined(null),

    @Serializable(with = OpacitySerializer::class)
    val opacity: Double = 1.0,

    val slidingEnabled: Boolean = true,

    @Serializable(with = LayerSlotSerializer::class)
    val slot: LayerSlot = LayerSlot.TOP,

    @Serializable(with = LayerTimeRangeSerializer::class)
    val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,

    @Serializable(with = ZoomRangeSerializer::class)
    val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
) {

    /**
     * Returns null when a palette source is configured but [sourceFactory] cannot create it.
     */
    internal fun createLayer(
        source: GridSource,
        style: GridStyle,
        sourceFactory: (SourceDto) -> GridSource?
    ): GridLayer<GridStyle>? {
        // A new options object is built on each call, so layers created from the same DTO share no
        // options instance.
        val options = GridLayerOptions()

        // The palette source is resolved before anything else, so a failed lookup stops the build
        // before any other option is set. With no palette source configured, the option stays null
        // and the factory is never called.
        options.paletteSource = paletteSource?.let { paletteSourceDto ->
            when (val paletteSourceObj = sourceFactory(paletteSourceDto)) {
                // This non-local return exits createLayer itself, not just the lambda, so the
                // whole result becomes null.
                null -> return null
                else -> paletteSourceObj
            }
        }

        options.blendingEnabled = blendingEnabled
        options.tweeningEnabled = tweeningEnabled
        options.isAnimate = isAnimate

        options.fadeIn = fadeIn
        options.fadeOut = fadeOut

        // Unwraps the id wrapper into the plain nullable string that the options expect.
        options.id = id.value
        options.opacity = opacity
        options.slidingEnabled = slidingEnabled
        options.slot = slot
        options.timeRange = timeRange
        options.zoomRange = zoomRange

        // The layer receives the caller's source and style unchanged; only the options come from
        // this DTO.
        return GridLayer(source, style, options)
    }
}
