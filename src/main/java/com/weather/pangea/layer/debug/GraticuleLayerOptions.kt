/*
 * Collects graticule layer settings in mutable properties, each paired with a with* method that
 * assigns it and returns this same instance, so calls chain, e.g.
 * GraticuleLayerOptions().withOpacity(0.5).withSlot(LayerSlot.TOP).
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

class GraticuleLayerOptions {

    /**
     * Both fade ranges start null, and withFadeIn and withFadeOut accept only non-null ranges, so
     * resetting one to null means assigning the property directly.
     */
    var fadeIn: DoubleRange? = null
    var fadeOut: DoubleRange? = null
    var id: String? = null
    var lines: LineStyle? = null
    /**
     * The meridian and parallel spacings stay null until set, and their with* methods accept null,
     * so they can also clear a value.
     */
    var meridians: CalculatedDouble? = null
    var parallels: CalculatedDouble? = null
    /**
     * These defaults match MeridianLayer's constructor defaults: opacity 1.0, the Layer default
     * zoom and time ranges, the TOP slot and sliding enabled.
     */
    var opacity = 1.0
    var zoomRange = Layer.DEFAULT_ZOOM_RANGE
    var slot = LayerSlot.TOP
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    var slidingEnabled: Boolean = true

    /**
     * apply mutates this object rather than a copy, so every holder of the same options instance
     * sees the change.
     */
    fun withFadeIn(fadeIn: DoubleRange): GraticuleLayerOptions = apply {
        this.fadeIn = fadeIn
    }

    fun withFadeOut(fadeOut: DoubleRange): GraticuleLayerOptions = apply {
        this.fadeOut = fadeOut
    }

    fun withId(id: String?): GraticuleLayerOptions = apply { this.id = id }

    fun withLines(lines: LineStyle?): GraticuleLayerOptions = apply {
        this.lines = lines
    }

    fun withMeridians(meridians: CalculatedDouble?): GraticuleLayerOptions = apply {
        this.meridians = meridians
    }

    fun withOpacity(opacity: Double): GraticuleLayerOptions =
        apply { this.opacity = opacity }

    fun withParallels(parallels: CalculatedDouble?): GraticuleLayerOptions = apply {
        this.parallels = parallels
    }

    fun withSlidingEnabled(slidingEnabled: Boolean): GraticuleLayerOptions = apply {
        this.slidingEnabled = slidingEnabled
    }

    fun withSlot(slot: LayerSlot): GraticuleLayerOptions =
        apply { this.slot = slot }

    fun withTimeRange(timeRange: ComparableRange<Instant>): GraticuleLayerOptions = apply {
        this.timeRange = timeRange
    }

    fun withZoomRange(zoomRange: DoubleRange): GraticuleLayerOptions =
        apply { this.zoomRange = zoomRange }
}
