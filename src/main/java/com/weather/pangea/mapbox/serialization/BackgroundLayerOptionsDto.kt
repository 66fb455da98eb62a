/*
 * Holds a background layer's settings as decoded from JSON and turns them into layer options.
 * Every field has a default, so a missing key gives a transparent color, full opacity, sliding on,
 * the top slot and the shared default time and zoom ranges. Custom serializers read the color,
 * zoom, opacity, slot and time-range formats.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.background.BackgroundLayerOptions
import com.weather.pangea.visual.TRANSPARENT
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
class BackgroundLayerOptionsDto(
    @Serializable(with = ColorSerializer::class) val color: Int = TRANSPARENT,
    val pattern: String? = null,
    @Serializable(with = ZoomRangeSerializer::class) val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class) val fadeOut: DoubleRange? = null,
    val id: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = OpacitySerializer::class) val opacity: Double = 1.0,
    val slidingEnabled: Boolean = true,
    @Serializable(with = LayerSlotSerializer::class) val slot: LayerSlot = LayerSlot.TOP,
    @Serializable(with = LayerTimeRangeSerializer::class) val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    @Serializable(with = ZoomRangeSerializer::class) val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
) {

    /**
     * Builds new options and copies each field across one to one, so a field added to this class
     * must also be assigned here.
     */
    internal fun toOptions(): BackgroundLayerOptions =
        BackgroundLayerOptions().also {
            it.color = color
            it.pattern = pattern
            it.fadeIn = fadeIn
            it.fadeOut = fadeOut
            // The id wrapper is unwrapped, so the options get a plain nullable id.
            it.id = id.value
            it.opacity = opacity
            it.slidingEnabled = slidingEnabled
            it.slot = slot
            it.timeRange = timeRange
            it.zoomRange = zoomRange
        }
}
