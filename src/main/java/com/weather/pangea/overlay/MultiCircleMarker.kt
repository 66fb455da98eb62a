/*
 * Marker for a set of points that all share one radius, observable through its own event source
 * alongside the shared overlay state. Radius changes are folded into the changed stream.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.visual.ShapeStyle

/**
 * A marker indicating a set of geographic locations
 */
class MultiCircleMarker(
        radius: Double,
        geometry: MultiGeoPoint,
        style: ShapeStyle = ShapeStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-circle-marker")
) : AbstractOverlay<MultiGeoPoint, ShapeStyle>(geometry, style, sortIndex, id) {

    // Seeded with the initial radius
    private val radiusSource = createEventSource<Double>().apply { trigger(radius) }

    /**
     * This is declared before radiusChanged, which works because both are getters evaluated only
     * on read.
     */
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super
            .changed
            .mergeWith(radiusChanged.map { this })

    val radiusChanged: EventSource<Double>
        get() = radiusSource

    /**
     * The radius of each marker.
     */
    var radius: Double by event(radiusSource, radius) {
        // Zero is accepted; negatives such as -2.5 are rejected.
        require(it >= 0.0) { "radius, $it, cannot be negative" }
    }

    /**
     * Defaults match the primary constructor: the default shape style and a new
     * multi-circle-marker id when the options leave them null.
     */
    constructor(
        radius: Double,
        geometry: MultiGeoPoint,
        options: OverlayOptions<ShapeStyle>
    ) : this(
            radius,
            geometry,
            style = options.style ?: ShapeStyle.DEFAULT,
            sortIndex = options.sortIndex,
            id = options.id ?: nextId("multi-circle-marker")
    )
}
