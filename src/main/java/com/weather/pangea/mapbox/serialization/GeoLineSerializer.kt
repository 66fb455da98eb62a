/*
 * Serializes a GeoLine as a JSON array of points, reusing GeoPointSerializer for each element
 * through wrapList.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoLine

import kotlinx.serialization.KSerializer

internal object GeoLineSerializer : KSerializer<GeoLine> by GeoPointSerializer.wrapList(
    wrap = { points -> GeoLine(points) },
    unwrap = { it.points }
)
