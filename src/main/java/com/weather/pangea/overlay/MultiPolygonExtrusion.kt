/*
 * Holds a MultiGeoPolygon drawn as a fill extrusion and works like the line path. When
 * adjustAntimeridianEnabled is true, the constructor passes the polygons through
 * adjustedForAntimeridian before AbstractOverlay sees them, and the geometry setter does the same
 * for each replacement.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.visual.FillExtrusionStyle

/**
 * The options constructor takes the flag from OverlayOptions. A null style becomes
 * FillExtrusionStyle.DEFAULT, and a null id becomes a new multi-polygon-extrusion id.
 */
class MultiPolygonExtrusion /* constructor */(
    geometry: MultiGeoPolygon,
    style: FillExtrusionStyle = FillExtrusionStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("multi-polygon-extrusion"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<MultiGeoPolygon, FillExtrusionStyle>(
    geometry = (if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry),
    style = style,
    sortIndex = sortIndex,
    id = id,
    adjustAntimeridianEnabled = adjustAntimeridianEnabled
) {

    /* constructors */

    @Suppress("unused")
    constructor(geometry: MultiGeoPolygon, options: OverlayOptions<FillExtrusionStyle>) :
            this(
                geometry = geometry,
                style = options.style ?: FillExtrusionStyle.DEFAULT,
                sortIndex = options.sortIndex,
                id = options.id ?: nextId("multi-polygon-extrusion"),
                adjustAntimeridianEnabled = options.adjustAntimeridianEnabled
            )

    /* public */

    val bounds: GeoBounds
        get() = geometry.bounds

    override var geometry: MultiGeoPolygon
        get() = super.geometry
        set(value) {
            // Writing through super.geometry stores the value in the base property; assigning
            // geometry here instead would re-enter this setter.
            super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
        }

}
