/*
 * Serializes MultiGeoCircle by delegating to GeoCircleSerializer.wrapList, given the
 * MultiGeoCircle constructor and its circles property.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoCircle
import kotlinx.serialization.KSerializer

object MultiGeoCircleSerializer :
    KSerializer<MultiGeoCircle> by GeoCircleSerializer.wrapList(
        ::MultiGeoCircle,
        MultiGeoCircle::circles
    )
