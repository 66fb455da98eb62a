/*
 * Decodes a GeoJSON geometry, held as its type name and raw coordinate array, into the matching
 * Geometry value. toGeometry picks a converter by type, and each converter maps its nested arrays
 * by calling the converter one level down, ending at points. A missing longitude or latitude fails
 * with IllegalArgumentException through require.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.Geometry
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

@Serializable
class GeoJsonGeometryDto(
    private val type: String,
    private val coordinates: JsonArray
) {

    /**
     * Only indexes 0 and 1 are read, so extra values such as altitude are ignored; for example
     * [10.5, 40.2, 100] gives longitude 10.5 and latitude 40.2.
     */
    private fun JsonArray.toPoint(): GeoPoint = GeoPoint(
        longitude = getLongitude(),
        latitude = getLatitude()
    )

    /**
     * Each element must itself be an array, or jsonArray throws.
     */
    private fun JsonArray.toLine(): GeoLine = this
        .map { it.jsonArray.toPoint() }
        .let(::GeoLine)

    /**
     * Every ring of the polygon is read as a line.
     */
    private fun JsonArray.toPolygon(): GeoPolygon = this
        .map { it.jsonArray.toLine() }
        .let(::GeoPolygon)

    private fun JsonArray.toMultiPoint(): MultiGeoPoint = this
        .map { it.jsonArray.toPoint() }
        .let(::MultiGeoPoint)

    private fun JsonArray.toMultiLine(): MultiGeoLine = this
        .map { it.jsonArray.toLine() }
        .let(::MultiGeoLine)

    /**
     * Depth is four arrays: polygons, rings, positions, numbers.
     */
    private fun JsonArray.toMultiPolygon(): MultiGeoPolygon = this
        .map { it.jsonArray.toPolygon() }
        .let(::MultiGeoPolygon)

    /**
     * Type names match case-sensitively, and any other name, including GeometryCollection, throws.
     */
    internal fun toGeometry(): Geometry = when (type) {
        "Point" -> coordinates.toPoint()
        "LineString" -> coordinates.toLine()
        "Polygon" -> coordinates.toPolygon()
        "MultiPoint" -> coordinates.toMultiPoint()
        "MultiLineString" -> coordinates.toMultiLine()
        "MultiPolygon" -> coordinates.toMultiPolygon()
        else -> throw IllegalArgumentException("$type is not a supported geometry")
    }
}

// GeoJSON positions are ordered [longitude, latitude].
private fun JsonArray.getLongitude(): Double {
    val element = getOrNull(0)
    require(element != null) { "Point coordinate missing longitude" }
    return element.jsonPrimitive.double
}

private fun JsonArray.getLatitude(): Double {
    val element = getOrNull(1)
    require(element != null) { "Point coordinate missing latitude" }
    return element.jsonPrimitive.double
}
