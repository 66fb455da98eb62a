/*
 * Decodes particle layer settings with kotlinx.serialization into this DTO, where constructor
 * defaults fill omitted keys, then copies every field onto a fresh ParticleLayerOptions via
 * toOptions.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.particle.ParticleLayerOptions
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * A key absent from the input takes its constructor default: for example, a missing opacity
 * becomes 1.0, a missing slot becomes LayerSlot.TOP, and fadeIn and fadeOut stay null.
 */
@Serializable
internal class ParticleLayerOptionsDto(
    private val isAnimate: Boolean = true,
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
    /**
     * Each call builds a new options object. The this@ParticleLayerOptionsDto qualifier is needed
     * because bare names inside apply resolve to the options' own properties.
     */
    internal fun toOptions() = ParticleLayerOptions().apply {
        isAnimate = this@ParticleLayerOptionsDto.isAnimate
        fadeIn = this@ParticleLayerOptionsDto.fadeIn
        fadeOut = this@ParticleLayerOptionsDto.fadeOut
        // Only the wrapped value is copied, so a null inside NullForUndefined becomes a null id.
        id = this@ParticleLayerOptionsDto.id.value
        opacity = this@ParticleLayerOptionsDto.opacity
        slidingEnabled = this@ParticleLayerOptionsDto.slidingEnabled
        slot = this@ParticleLayerOptionsDto.slot
        timeRange = this@ParticleLayerOptionsDto.timeRange
        zoomRange = this@ParticleLayerOptionsDto.zoomRange
    }
}
