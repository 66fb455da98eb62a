@file:JvmName("GeoPolygonKt")

package com.weather.pangea.geography

/**
 * Builds a GeoPolygon from the points provided.
 *
 * @return A GeoPolygon built from the points provided.
 */
fun geoPolygonOf(vararg points: GeoPoint): GeoPolygon = GeoPolygon(listOf(GeoLine(points.toList())))

/**
 * Builds a GeoPolygon from GeoLines provided (first line is exterior, other's are interior line rings)
 *
 * @return A GeoPolygon built from the lines provided.
 */
fun geoPolygonOf(vararg lines: GeoLine): GeoPolygon = GeoPolygon(lines.toList())
