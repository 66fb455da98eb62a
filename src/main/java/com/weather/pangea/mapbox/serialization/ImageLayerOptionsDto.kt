/*
 * Holds image layer settings decoded by kotlinx.serialization, using a custom serializer for
 * brightness, interpolation, the fade and zoom ranges, opacity, slot and time range, and falling
 * back to the constructor defaults for any field the input omits. toOptions then builds a fresh
 * ImageLayerOptions and copies each of the fourteen constructor fields onto it, so the DTO itself
 * is not kept or changed.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.image.ImageLayerOptions
import com.weather.pangea.visual.Interpolation
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Data transfer object for [ImageLayerOptions].
 */
@Serializable
internal class ImageLayerOptionsDto(

    @Serializable(NonEmptyRangeSerializer::class)
    val brightness: DoubleRange = DoubleRange(0.0, 1.0),
    val contrast: Double = 0.0,
    val hue: Double = 0.0,

    @Serializable(InterpolationSerializer::class)
    val interpolation: Interpolation = Interpolation.LINEAR,

    val saturation: Double = 0.0,
    val isAnimate: Boolean = true,

    @Serializable(ZoomRangeSerializer::class)
    val fadeIn: DoubleRange? = null,

    @Serializable(ZoomRangeSerializer::class)
    val fadeOut: DoubleRange? = null,

    val id: NullForUndefined<String> = NullForUndefined(
        null
    ),

    @Serializable(OpacitySerializer::class)
    val opacity: Double = 1.0,
    val slidingEnabled: Boolean = true,

    @Serializable(LayerSlotSerializer::class)
    val slot: LayerSlot = LayerSlot.TOP,

    @Serializable(LayerTimeRangeSerializer::class)
    val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,

    @Serializable(ZoomRangeSerializer::class)
    val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
) {

    /**
     * Constructs an [ImageLayerOptions] based from this DTO data.
     *
     * @return new instance of [ImageLayerOptions] created based from this DTO.
     */
    internal fun toOptions(): ImageLayerOptions =
        ImageLayerOptions().also {
            it.brightness = brightness
            it.contrast = contrast
            it.hue = hue
            it.interpolation = interpolation
            it.saturation = saturation
            it.isAnimate = isAnimate
            // A null fade range from the input is passed on as null.
            it.fadeIn = fadeIn
            it.fadeOut = fadeOut
            // The id is unwrapped from NullForUndefined, so an omitted id gives the default
            // wrapper's null value.
            it.id = id.value
            it.opacity = opacity
            it.slidingEnabled = slidingEnabled
            it.slot = slot
            // Without an input time range or zoom range, these carry the Layer defaults.
            it.timeRange = timeRange
            it.zoomRange = zoomRange
        }
}
