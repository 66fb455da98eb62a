package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPoint
import kotlinx.serialization.KSerializer

/**
 * Codec for [MultiGeoPoint] instances that serializes a multi-point as a list of individual points.
 */
object MultiGeoPointSerializer : KSerializer<MultiGeoPoint> by GeoPointSerializer.wrapList(::MultiGeoPoint, MultiGeoPoint::points)
