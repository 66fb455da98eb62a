package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoLine
import kotlinx.serialization.KSerializer

/**
 * Codec for [MultiGeoLine] instances that serializes a multi-part line as a list of individual
 * lines.
 */
object MultiGeoLineSerializer : KSerializer<MultiGeoLine> by GeoLineSerializer.wrapList(::MultiGeoLine, MultiGeoLine::lines)
