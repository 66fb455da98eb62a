/*
 * Holds location layer settings decoded by kotlinx.serialization, where many fields use their own
 * serializer, and turns them into a LocationLayer. createLayer copies the fields onto a fresh
 * LocationLayerOptions, builds the layer from those options, and then sets the two fade ranges on
 * the finished layer. Any key missing from the input takes the constructor default.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.layer.location.LocationLayerOptions
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.colorOfInt
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * With an empty input object, the defaults show the puck and the accuracy ring, hide the bearing
 * image, take bearing from COURSE, use opacity 1.0 and slot TOP, and use the Layer default time
 * and zoom ranges.
 */
@Serializable
class LocationLayerOptionsDto(
    @Serializable(with = ImageStyleSerializer::class)
    private val puckImage: ImageStyle? = null,
    private val puckEnabled: Boolean = true,
    @Serializable(with = ImageStyleSerializer::class)
    private val bearingImage: ImageStyle? = null,
    private val bearingEnabled: Boolean = false,
    @Serializable(with = BearingSourceSerializer::class)
    private val bearingSource: LocationLayer.BearingSource = LocationLayer.BearingSource.COURSE,
    @Serializable(with = ShapeStyleSerializer::class)
    private val accuracyRing: ShapeStyle? = null,
    private val accuracyEnabled: Boolean = true,
    @Serializable(with = ColorSerializer::class)
    private val pulseColor: Int? = colorOfInt(0xFF4A90E2.toInt()),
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
    private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
) {
    // Every call builds new options and a new layer, so one DTO can produce several independent
    // layers without being changed.
    internal fun createLayer(): LocationLayer {
        val options = LocationLayerOptions()
        options.puckImage = puckImage
        options.puckEnabled = puckEnabled
        options.bearingImage = bearingImage
        options.bearingEnabled = bearingEnabled
        options.bearingSource = bearingSource
        options.accuracyRing = accuracyRing
        options.accuracyEnabled = accuracyEnabled
        // The default is a fixed ARGB constant run through colorOfInt, while an explicit null in
        // the input is passed on as null.
        options.pulseColor = pulseColor
        // The wrapper is unwrapped here, so the default NullForUndefined(null) sets a null id.
        options.id = id.value
        options.opacity = opacity
        options.slidingEnabled = slidingEnabled
        options.slot = slot
        options.timeRange = timeRange
        options.zoomRange = zoomRange
        // Fade ranges are applied to the layer itself, not its options
        return LocationLayer(options).also {
            // Both ranges are assigned even when null, so an omitted range sets null on the layer.
            it.fadeIn = fadeIn
            it.fadeOut = fadeOut
        }
    }
}
