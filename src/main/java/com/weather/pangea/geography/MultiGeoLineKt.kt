@file:JvmName("MultiGeoLineKt")

package com.weather.pangea.geography

/**
 * Creates a multi-line from a group of lines
 */
fun multiGeoLineOf(vararg lines: GeoLine) = MultiGeoLine(lines.toList())
