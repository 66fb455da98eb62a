/*
 * Holds the settings that MeridianLayer's options constructor reads, as mutable properties with
 * chainable with* setters that change and return this instance. Its defaults match the primary
 * constructor's, so MeridianLayer(MeridianLayerOptions()) differs only in that its id is generated
 * from the null id.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

class MeridianLayerOptions {

    var fadeIn: DoubleRange? = null
    var fadeOut: DoubleRange? = null
    /**
     * It is null by default, and the layer's options constructor replaces null with
     * nextId("meridian-layer").
     */
    var id: String? = null
    /**
     * Both lines default to a green LineStyle, and passing null to withPrime or withAnti leaves
     * that meridian with no style.
     */
    var prime : LineStyle? = LineStyle(GREEN)
    var anti : LineStyle? = LineStyle(GREEN)
    var opacity = 1.0
    var zoomRange = Layer.DEFAULT_ZOOM_RANGE
    var slot = LayerSlot.TOP
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    var slidingEnabled: Boolean = true

    fun withAnti(anti: LineStyle?): MeridianLayerOptions = apply {
        this.anti = anti
    }

    /**
     * This takes only a non-null range, so it cannot reset fadeIn to null; assign the property for
     * that, and withFadeOut works the same way.
     */
    fun withFadeIn(fadeIn: DoubleRange): MeridianLayerOptions = apply {
        this.fadeIn = fadeIn
    }

    fun withFadeOut(fadeOut: DoubleRange): MeridianLayerOptions = apply {
        this.fadeOut = fadeOut
    }

    fun withId(id: String?): MeridianLayerOptions = apply { this.id = id }

    fun withOpacity(opacity: Double): MeridianLayerOptions =
        apply { this.opacity = opacity }

    fun withPrime(prime: LineStyle?): MeridianLayerOptions = apply {
        this.prime = prime
    }

    fun withSlidingEnabled(slidingEnabled: Boolean): MeridianLayerOptions = apply {
        this.slidingEnabled = slidingEnabled
    }

    fun withSlot(slot: LayerSlot): MeridianLayerOptions =
        apply { this.slot = slot }

    fun withTimeRange(timeRange: ComparableRange<Instant>): MeridianLayerOptions = apply {
        this.timeRange = timeRange
    }

    fun withZoomRange(zoomRange: DoubleRange): MeridianLayerOptions =
        apply { this.zoomRange = zoomRange }
}
