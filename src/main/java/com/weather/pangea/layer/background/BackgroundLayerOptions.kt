/*
 * A mutable, chainable set of values from which BackgroundLayer builds itself. Each with method
 * sets one field and returns the same object, so calls can be strung together before the options
 * go to the layer's constructor. The defaults match the layer's own constructor defaults.
 */
package com.weather.pangea.layer.background

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.TRANSPARENT

import kotlin.time.Instant

/**
 * Options for creating a [BackgroundLayer].
 */
class BackgroundLayerOptions {
    /**
     * Left null, the layer generates an id when it is constructed.
     */
    var id: String? = null
    var color: Int = TRANSPARENT
    var pattern: String? = null
    var opacity: Double = 1.0
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    var slidingEnabled: Boolean = true
    var fadeIn: DoubleRange? = null
    var fadeOut: DoubleRange? = null
    var slot: LayerSlot = LayerSlot.TOP


    /**
     * Values are stored as given; no range or opacity checks are made here.
     */
    fun withId(id: String?) = apply { this.id = id }
    fun withOpacity(opacity: Double) = apply { this.opacity = opacity }
    fun withPattern(pattern: String?) = apply { this.pattern = pattern }
    fun withColor(color: Int) = apply { this.color = color }
    fun withFadeIn(fadeIn: DoubleRange?) = apply { this.fadeIn = fadeIn }
    fun withFadeOut(fadeOut: DoubleRange?) = apply { this.fadeOut = fadeOut }
    fun withZoomRange(zoomRange: DoubleRange) = apply { this.zoomRange = zoomRange }
    fun withTimeRange(timeRange: ComparableRange<Instant>) = apply { this.timeRange = timeRange }
    fun withSlidingEnabled(slidingEnabled: Boolean) = apply { this.slidingEnabled = slidingEnabled }
    fun withSlot(slot: LayerSlot) = apply { this.slot = slot }
}
