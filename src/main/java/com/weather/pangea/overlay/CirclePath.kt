/*
 * Overlay for a geographic circle drawn with a shape style, adding only a bounds view to the
 * shared overlay state.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.visual.ShapeStyle

/**
 * A path forming a geographic [GeoCircle].
 */
class CirclePath(
    geometry: GeoCircle,
    style: ShapeStyle = ShapeStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("circle-path")
) : AbstractOverlay<GeoCircle, ShapeStyle>(geometry, style, sortIndex, id) {

    /**
     * A null style or id in the options falls back to the default style and a freshly generated
     * circle-path id. Bounds below are recomputed from the current geometry on every read.
     */
    constructor(
        geometry: GeoCircle,
        options: OverlayOptions<ShapeStyle>
    ) : this(
        geometry,
        style = options.style ?: ShapeStyle.DEFAULT,
        sortIndex = options.sortIndex,
        id = options.id ?: nextId("circle-path")
    )

    /**
     * The geographic bounds of the circle.
     */
    val bounds: GeoBounds
        get() = geometry.bounds
}
