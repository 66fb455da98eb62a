/*
 * Circle marker at one point, whose radius is an extra observable property on top of the shared
 * overlay state. Radius changes go through their own event source, which is also merged into the
 * changed stream. A second constructor fills style and id defaults from an OverlayOptions.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.visual.ShapeStyle

/**
 * A marker indicating a single radius and coordinate [GeoPoint].
 */
class CircleMarker(
        radius: Double,
        geometry: GeoPoint,
        style: ShapeStyle = ShapeStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("circle-marker")
) : AbstractOverlay<GeoPoint, ShapeStyle>(geometry, style, sortIndex, id) {

    // Seeded with the initial radius
    private val radiusSource = createEventSource<Double>().apply { trigger(radius) }

    val radiusChanged: EventSource<Double>
        get() = radiusSource

    /**
     * Extends the base stream so that a radius assignment also reports this marker as changed.
     */
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super
            .changed
            .mergeWith(radiusChanged.map { this })

    /**
     * The radius of the marker.
     */
    var radius: Double by event(radiusSource, radius) {
        // A radius of 0.0 passes; any negative value such as -1.0 fails.
        require(it >= 0.0) { "radius, $it, cannot be negative" }
    }

    /**
     * A missing style falls back to the default, and a missing id draws a new one with the
     * circle-marker prefix.
     */
    constructor(
            radius: Double,
            geometry: GeoPoint,
            options: OverlayOptions<ShapeStyle>
    ) : this(
            radius,
            geometry,
            style = options.style ?: ShapeStyle.DEFAULT,
            sortIndex = options.sortIndex,
            id = options.id ?: nextId("circle-marker")
    )

    override fun toString() = "CircleMarker(radius=$radius), geoPoint=$geometry, id='$id'"
}
