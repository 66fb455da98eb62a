/*
 * Polygon overlay drawn with a shape style. When antimeridian adjustment is enabled, the geometry
 * is adjusted both at construction and on every later assignment, so the stored polygon is always
 * in adjusted form.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.visual.ShapeStyle

class PolygonPath(
    geometry: GeoPolygon,
    style: ShapeStyle = ShapeStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("polygon-path"),
    adjustAntimeridianEnabled: Boolean = true)
    : AbstractOverlay<GeoPolygon, ShapeStyle>(if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry, style, sortIndex, id, adjustAntimeridianEnabled) {

    /**
     * A null style or id in the options becomes the default style or a newly generated
     * "polygon-path" id.
     */
    constructor(geometry: GeoPolygon, options: OverlayOptions<ShapeStyle>)
            : this(geometry, options.style ?: ShapeStyle.DEFAULT, options.sortIndex, options.id ?: nextId("polygon-path"), options.adjustAntimeridianEnabled)

    val bounds: GeoBounds
        get() = geometry.bounds

    override var geometry: GeoPolygon
        get() = super.geometry
        set(value) {
            // Uses the flag's value at the time of assignment.
            super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
        }
}
