@file:JvmName("GeoLineKt")

package com.weather.pangea.geography

/**
 * Creates a line from a group of points
 */
fun geoLineOf(vararg points: GeoPoint) = GeoLine(points.toList())
