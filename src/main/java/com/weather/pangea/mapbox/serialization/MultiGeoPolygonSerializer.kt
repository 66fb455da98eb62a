package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPolygon
import kotlinx.serialization.KSerializer

/**
 * Codec for [MultiGeoPolygon] instances that serializes a multi-polygon as a list of individual
 * polygons.
 */
object MultiGeoPolygonSerializer : KSerializer<MultiGeoPolygon> by GeoPolygonSerializer.wrapList(::MultiGeoPolygon, MultiGeoPolygon::polygons)
