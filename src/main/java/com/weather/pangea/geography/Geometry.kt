/*
 * Shape with a bounding box and a point-containment test.
 */
package com.weather.pangea.geography

interface Geometry {

    fun contains(geoPoint: GeoPoint): Boolean

    val bounds: GeoBounds
}
