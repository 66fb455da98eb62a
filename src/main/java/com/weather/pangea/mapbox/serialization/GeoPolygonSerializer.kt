/*
 * Serializes a GeoPolygon as an array of lines, each handled by GeoLineSerializer, so rings nest
 * as point arrays.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPolygon

import kotlinx.serialization.KSerializer

internal object GeoPolygonSerializer : KSerializer<GeoPolygon> by GeoLineSerializer.wrapList(
    wrap = { lines -> GeoPolygon(lines) },
    unwrap = { it.lines }
)
