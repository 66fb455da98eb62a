/*
 * Reads a serialized meridian layer description and converts it into MeridianLayerOptions through
 * toOptions. Keys missing from the input take the constructor defaults, and several fields are
 * read through dedicated serializers.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.debug.MeridianLayerOptions
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle

import kotlinx.serialization.Serializable

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * kotlinx.serialization builds this class from its primary constructor, so each default below is
 * what an omitted key yields; for example, an absent opacity gives 1.0 and an absent slot gives
 * LayerSlot.TOP.
 */
@Serializable
internal class MeridianLayerOptionsDto
/**
 * The opt-in is needed because timeRange uses kotlin.time.Instant, which is marked experimental.
 */
@OptIn(ExperimentalTime::class)
constructor(
    @Serializable(with = LineStyleSerializer::class)
    private val prime: LineStyle? = LineStyle(GREEN),
    @Serializable(with = LineStyleSerializer::class)
    private val anti: LineStyle? = LineStyle(GREEN),
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeOut: DoubleRange? = null,
    private val id: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = OpacitySerializer::class)
    private val opacity: Double = 1.0,
    private val slidingEnabled: Boolean = true,
    @Serializable(with = LayerSlotSerializer::class)
    private val slot: LayerSlot = LayerSlot.TOP,
    @Serializable(with = LayerTimeRangeSerializer::class)
    private val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    @Serializable(with = ZoomRangeSerializer::class)
    private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
) {
    internal fun toOptions(): MeridianLayerOptions {
        // Each call creates a new options object and copies all ten properties onto it.
        return MeridianLayerOptions().also {
            it.prime = prime
            it.anti = anti
            it.fadeIn = fadeIn
            it.fadeOut = fadeOut
            // The wrapper is unwrapped here. When the key is absent, the default wrapper holds
            // null, so the options get a null id.
            it.id = id.value
            it.opacity = opacity
            it.slidingEnabled = slidingEnabled
            it.slot = slot
            it.timeRange = timeRange
            it.zoomRange = zoomRange
        }
    }
}
