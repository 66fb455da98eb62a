/*
 * Builds a rectangular PolygonPath from a GeoBounds. One overload unpacks OverlayOptions and the
 * other builds the polygon, and JvmName makes Java callers see both as static methods of
 * OverlayKt.
 */
@file:JvmName("OverlayKt")

package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.geoPolygonOf
import com.weather.pangea.visual.ShapeStyle

fun polygonPathFromBounds(
    bounds: GeoBounds,
    options: OverlayOptions<ShapeStyle>
): PolygonPath = polygonPathFromBounds(
    bounds = bounds,
    style = options.style ?: ShapeStyle.DEFAULT,
    sortIndex = options.sortIndex,
    id = options.id ?: nextId("polygon-path"),
    adjustAntimeridianEnabled = options.adjustAntimeridianEnabled
)

/**
 * The ring runs northwest, northeast, southeast, southwest and repeats northwest to close itself.
 * For west -10, east 10, north 20 and south -20, that gives (-10,20), (10,20), (10,-20),
 * (-10,-20), (-10,20), and the flag is handed on to PolygonPath.
 */
fun polygonPathFromBounds(
    bounds: GeoBounds,
    style: ShapeStyle = ShapeStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("polygon-path"),
    adjustAntimeridianEnabled: Boolean = true
): PolygonPath = PolygonPath(
    geoPolygonOf(
        GeoPoint(bounds.west, bounds.north),
        GeoPoint(bounds.east, bounds.north),
        GeoPoint(bounds.east, bounds.south),
        GeoPoint(bounds.west, bounds.south),
        GeoPoint(bounds.west, bounds.north)
    ),
    style,
    sortIndex,
    id,
    adjustAntimeridianEnabled
)
