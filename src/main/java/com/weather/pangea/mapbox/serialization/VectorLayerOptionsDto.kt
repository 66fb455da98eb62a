/*
 * Reads vector layer settings from serialized data and turns them into a VectorLayerOptions
 * object. Dedicated serializers parse the fade, opacity, slot, time and zoom fields, and any
 * absent field takes the default declared here. Callers decode a VectorLayerOptionsDto first and
 * then call toOptions.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.vector.VectorLayerOptions
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
class VectorLayerOptionsDto(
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
     * Builds a new VectorLayerOptions and copies every field across. The labels are needed: inside
     * apply, a bare name such as fadeIn resolves to the options object's own property first, which
     * would assign that property to itself.
     */
    internal fun toOptions(): VectorLayerOptions = VectorLayerOptions().apply {
        this@apply.fadeIn = this@VectorLayerOptionsDto.fadeIn
        this@apply.fadeOut = this@VectorLayerOptionsDto.fadeOut
        // A missing id decodes to NullForUndefined(null), so the options get a null id.
        this@apply.id = this@VectorLayerOptionsDto.id.value
        this@apply.opacity = this@VectorLayerOptionsDto.opacity
        this@apply.slidingEnabled = this@VectorLayerOptionsDto.slidingEnabled
        this@apply.slot = this@VectorLayerOptionsDto.slot
        this@apply.timeRange = this@VectorLayerOptionsDto.timeRange
        this@apply.zoomRange = this@VectorLayerOptionsDto.zoomRange
    }
}
