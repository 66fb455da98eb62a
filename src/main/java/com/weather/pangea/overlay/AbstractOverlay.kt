/*
 * Holds the state every concrete overlay shares: geometry, style, sort index, visibility and zoom
 * range. Each lives in its own event source, so assigning the property can notify listeners.
 * Subclasses fix the geometry and style types, and the sealed base keeps that set of subclasses
 * closed.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.merge
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Geometry
import com.weather.pangea.visual.Style

/**
 * Abstract implementation of any [Overlay] containing a coordinate, [Geometry].
 */
sealed class AbstractOverlay<G : Geometry, S : Style>(
    geometry: G,
    style: S,
    sortIndex: Double,
    final override val id: String,
    final override val adjustAntimeridianEnabled: Boolean = true
) : Overlay, Identifiable {

    /**
     * These sources are declared before the delegated properties below. Initializers run in
     * declaration order, and each delegate is built from its source.
     */
    private val geometrySource = createEventSource<G>()
    private val styleSource = createEventSource<S>()
    private val sortIndexSource = createEventSource<Double>()
    private val visibilitySource = createEventSource<Boolean>()
    private val zoomRangeSource = createEventSource<IntRange>()

    /**
     * Each read calls merge again and maps every emission to this overlay. Listeners learn which
     * overlay changed, but must read the new value from it.
     */
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = merge(
            geometryChanged,
            styleChanged,
            sortIndexChanged,
            visibilityChanged,
            zoomRangeChanged
        ).map { this }

    final override val geometryChanged: EventSource<G>
        get() = geometrySource

    final override val sortIndexChanged: EventSource<Double>
        get() = sortIndexSource

    final override val styleChanged: EventSource<S>
        get() = styleSource

    final override val visibilityChanged: EventSource<Boolean>
        get() = visibilitySource

    final override val zoomRangeChanged: EventSource<IntRange>
        get() = zoomRangeSource

    /**
     * This is left open, unlike the other properties, so a subclass such as LinePath can intercept
     * assignments.
     */
    override var geometry: @UnsafeVariance G by event(geometrySource, geometry)
    final override var style: @UnsafeVariance S by event(styleSource, style)
    final override var sortIndex: Double by event(sortIndexSource, sortIndex)
    final override var feature: Feature? = null
    /**
     * Visibility starts true, and the private setter leaves hide and show as the only outside way
     * to change it.
     */
    final override var isVisible: Boolean by event(visibilitySource, true)
        private set
    /**
     * Defaults to 0..25. The check rejects empty ranges such as 5..3 and ranges starting below
     * zero such as -1..10.
     */
    final override var zoomRange: IntRange by event(zoomRangeSource, 0..25) {
        require(!it.isEmpty()) { "$it must have start <= endInclusive" }
        require(it.first >= 0.0) { "zoomRange, $it, cannot contain negative values" }
    }

    final override fun hide() {
        isVisible = false
    }

    final override fun show() {
        isVisible = true
    }
}
