/*
 * Holds a MultiGeoLine drawn with a LineStyle and shifts its lines for the antimeridian when the
 * flag is on. The shift is applied in two places: the primary constructor adjusts the value it
 * hands to AbstractOverlay, and the overridden geometry setter adjusts every later assignment, so
 * the stored geometry is the adjusted one either way.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.visual.LineStyle

class MultiLinePath /* constructor */(
    geometry: MultiGeoLine,
    style: LineStyle = LineStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("multi-line-path"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<MultiGeoLine, LineStyle>(
    geometry = (if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry),
    style = style,
    sortIndex = sortIndex,
    id = id,
    adjustAntimeridianEnabled = adjustAntimeridianEnabled
) {

    /* constructors */

    @Suppress("unused")
    constructor(geometry: MultiGeoLine, options: OverlayOptions<LineStyle>) :
            this(
                geometry = geometry,
                style = options.style ?: LineStyle.DEFAULT,
                sortIndex = options.sortIndex,
                id = options.id ?: nextId("multi-line-path"),
                adjustAntimeridianEnabled = options.adjustAntimeridianEnabled
            )

    /* public */

    val bounds: GeoBounds
        get() = geometry.bounds

    /**
     * Reads come straight from the base. The setter checks the flag fixed at construction, so with
     * the flag off, assigned lines are stored exactly as given.
     */
    override var geometry: MultiGeoLine
        get() = super.geometry
        set(value) {
            super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
        }

}
