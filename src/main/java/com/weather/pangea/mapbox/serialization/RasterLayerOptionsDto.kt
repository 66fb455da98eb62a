/*
 * Holds raster layer settings as read from serialized form, with a default for each missing key
 * and custom serializers for ranges, distances, opacity, slot and interpolation. toOptions then
 * copies all sixteen values into a new RasterLayerOptions.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.raster.RasterLayerOptions
import com.weather.pangea.visual.Interpolation
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Internal class used for deserialization of [RasterLayerOptions]
 */
@Serializable
@OptIn(
    ExperimentalTime::class,
    ExperimentalSerializationApi::class,
)
/**
 * The defaults here decide what a missing key becomes. toOptions assigns every property, so these
 * values, not any defaults inside RasterLayerOptions, end up in the result.
 */
internal class RasterLayerOptionsDto(
    // LayerOptions
    val blendingEnabled: Boolean = true,
    val isAnimate: Boolean = true,
    // RasterLayerOptions
    @Serializable(with = NonEmptyRangeSerializer::class)
    val brightness: DoubleRange = DoubleRange(0.0, 1.0),
    val contrast: Double = 0.0,
    val hue: Double = 0.0,
    @Serializable(with = InterpolationSerializer::class)
    val interpolation: Interpolation = Interpolation.LINEAR,
    val saturation: Double = 0.0,
    @Serializable(with = DistanceSerializer::class)
    val elevation: Distance = 0.toMeters(),
    // LayerOptions
    @Serializable(with = ZoomRangeSerializer::class)
    val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class)
    val fadeOut: DoubleRange? = null,
    // An undefined id is never written out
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
    val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
) {
    /**
     * Each call builds a fresh RasterLayerOptions, so changing the returned object never touches
     * this DTO or earlier results. A new constructor property has no effect until it is also
     * assigned here.
     */
    internal fun toOptions(): RasterLayerOptions =
        RasterLayerOptions().also {
            it.blendingEnabled = blendingEnabled
            it.isAnimate = isAnimate
            it.fadeIn = fadeIn
            it.fadeOut = fadeOut
            // When no id was read, the default wrapper holds null, so the options get a null id.
            it.id = id.value
            it.opacity = opacity
            it.slidingEnabled = slidingEnabled
            it.slot = slot
            it.timeRange = timeRange
            it.zoomRange = zoomRange
            // From here on, the values are the raster-specific ones; the lines above set the
            // properties shared with other layer options.
            it.brightness = brightness
            it.contrast = contrast
            it.hue = hue
            it.interpolation = interpolation
            it.saturation = saturation
            it.elevation = elevation
        }
}
