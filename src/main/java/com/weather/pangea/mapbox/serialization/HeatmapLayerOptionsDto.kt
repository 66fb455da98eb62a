/*
 * Decodes heatmap layer settings with kotlinx.serialization, using custom serializers for
 * zoom-based values, the palette, opacity, zoom and time ranges and the slot. Then it turns those
 * settings into a HeatmapLayer bound to a feature source the caller gives. Any field missing from
 * the input takes its constructor default, and most of those defaults are constants from
 * HeatmapLayer or Layer. createLayer copies each field into new HeatmapLayerOptions and builds the
 * layer from them.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.heatmap.HeatmapLayer
import com.weather.pangea.layer.heatmap.HeatmapLayerOptions
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.Palette
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * All fields are private and only createLayer reads them. When they are absent, fadeIn and fadeOut
 * stay null, while zoomRange and timeRange fall back to the Layer defaults rather than null.
 */
@Serializable
internal class HeatmapLayerOptionsDto(
    private val blendingEnabled: Boolean = true,

    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val intensity: CalculatedDouble = DoubleLiteral(value = 1.0),

    @Serializable(with = PaletteSerializer::class)
    private val palette: Palette = HeatmapLayer.DEFAULT_PALETTE,

    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val radius: CalculatedDouble = HeatmapLayer.DEFAULT_RADIUS,

    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeIn: DoubleRange? = null,

    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeOut: DoubleRange? = null,

    private val id: NullForUndefined<String> = NullForUndefined(value = null),

    @Serializable(with = OpacitySerializer::class)
    private val opacity: Double = 1.0,

    private val slidingEnabled: Boolean = true,

    @Serializable(with = LayerSlotSerializer::class)
    private val slot: LayerSlot = LayerSlot.TOP,

    @Serializable(with = LayerTimeRangeSerializer::class)
    private val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,

    @Serializable(with = ZoomRangeSerializer::class)
    private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,

    private val isAnimate: Boolean = true,
) {

    /**
     * Each call builds a fresh HeatmapLayerOptions, so layers made from one DTO do not share an
     * options object.
     */
    internal fun createLayer(source: FeatureSource): HeatmapLayer {
        val options = HeatmapLayerOptions().apply {
            blendingEnabled = this@HeatmapLayerOptionsDto.blendingEnabled
            intensity = this@HeatmapLayerOptionsDto.intensity
            palette = this@HeatmapLayerOptionsDto.palette
            radius = this@HeatmapLayerOptionsDto.radius
            fadeIn = this@HeatmapLayerOptionsDto.fadeIn
            fadeOut = this@HeatmapLayerOptionsDto.fadeOut
            // The id is wrapped in NullForUndefined and only its value is passed on, so an id
            // missing from the input reaches the options as null.
            id = this@HeatmapLayerOptionsDto.id.value
            opacity = this@HeatmapLayerOptionsDto.opacity
            slidingEnabled = this@HeatmapLayerOptionsDto.slidingEnabled
            slot = this@HeatmapLayerOptionsDto.slot
            timeRange = this@HeatmapLayerOptionsDto.timeRange
            zoomRange = this@HeatmapLayerOptionsDto.zoomRange

            isAnimate = this@HeatmapLayerOptionsDto.isAnimate
        }
        // The DTO does not hold the source, so one decoded DTO can make layers over different
        // feature sources.
        return HeatmapLayer(source = source, options = options)
    }
}
