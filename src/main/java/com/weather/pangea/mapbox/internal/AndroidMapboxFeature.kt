/*
 * Aliases the Mapbox GeoJSON Feature type and parses one from JSON text.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.geojson.Feature

internal typealias AndroidMapboxFeature = Feature

internal fun mapboxFeatureFromJson(json: String): AndroidMapboxFeature {
    return AndroidMapboxFeature.fromJson(json)
}
