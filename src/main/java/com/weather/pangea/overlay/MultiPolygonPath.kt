/*
 * Holds a MultiGeoPolygon drawn as a flat shape with a ShapeStyle. Like the extrusion, it adjusts
 * polygons for the antimeridian in both the constructor and the geometry setter when the flag is
 * true, and bounds is read from the stored, possibly adjusted, geometry.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.visual.ShapeStyle

/**
 * The flag defaults to true, so callers must pass false to keep polygons exactly as given.
 */
class MultiPolygonPath /* constructor */(
    geometry: MultiGeoPolygon,
    style: ShapeStyle = ShapeStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("multi-polygon-path"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<MultiGeoPolygon, ShapeStyle>(
    geometry = (if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry),
    style = style,
    sortIndex = sortIndex,
    id = id,
    adjustAntimeridianEnabled = adjustAntimeridianEnabled
) {

    /* constructors */

    @Suppress("unused")
    constructor(geometry: MultiGeoPolygon, options: OverlayOptions<ShapeStyle>) :
            this(
                geometry = geometry,
                style = options.style ?: ShapeStyle.DEFAULT,
                sortIndex = options.sortIndex,
                id = options.id ?: nextId("multi-polygon-path"),
                adjustAntimeridianEnabled = options.adjustAntimeridianEnabled
            )

    /* public */

    val bounds: GeoBounds
        get() = geometry.bounds

    /**
     * The override exists only to intercept writes; reads pass straight through to the base.
     */
    override var geometry: MultiGeoPolygon
        get() = super.geometry
        set(value) { super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value }

}
