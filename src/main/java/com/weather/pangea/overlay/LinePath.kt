/*
 * Line overlay that stores its geometry in antimeridian-adjusted form unless
 * adjustAntimeridianEnabled is false. The adjustment happens both when the constructor hands the
 * geometry to the base class and on every later reassignment.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.visual.LineStyle

/**
 * A path consisting of geographic points.
 */
class LinePath(
    geometry: GeoLine,
    style: LineStyle = LineStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("line-path"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<GeoLine, LineStyle>(
    if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
    style,
    sortIndex,
    id,
    adjustAntimeridianEnabled
) {

    /**
     * Unlike the other overlays, this one also takes the antimeridian flag from the options.
     */
    constructor(
        geometry: GeoLine,
        options: OverlayOptions<LineStyle>
    ) : this(
        geometry,
        style = options.style ?: LineStyle.DEFAULT,
        sortIndex = options.sortIndex,
        id = options.id ?: nextId("line-path"),
        adjustAntimeridianEnabled = options.adjustAntimeridianEnabled
    )

    /**
     * The base delegate stores the constructor value without going through this setter, which is
     * why the constructor adjusts as well. Reads return the stored, possibly adjusted, line.
     */
    override var geometry: GeoLine
        get() = super.geometry
        set(value) {
            super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
        }

    /**
     * The geographic bounds of the line.
     */
    val bounds: GeoBounds
        get() = geometry.bounds
}
