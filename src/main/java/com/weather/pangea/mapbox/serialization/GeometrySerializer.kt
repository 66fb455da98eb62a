/*
 * Turns parsed JSON elements into geography values: a bare number becomes a Distance in meters,
 * and a point comes from either an object with longitude and latitude keys or a positional array.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMeters

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

internal fun JsonElement.toDistance(): Distance = jsonPrimitive.double.toMeters()

/**
 * Any primitive, including null, is rejected; for example {"latitude": 40, "longitude": 10} and
 * [10, 40] both give longitude 10, latitude 40.
 */
internal fun JsonElement.toGeoPoint(): GeoPoint = when (this) {
    is JsonPrimitive -> throw IllegalArgumentException("Not a valid GeoPoint")
    is JsonObject -> GeoPoint(
        longitude = getGeoPointDouble("longitude"),
        latitude = getGeoPointDouble("latitude")
    )
    is JsonArray -> GeoPoint(
        longitude = getGeoPointDouble(0, "longitude"),
        latitude = getGeoPointDouble(1, "latitude")
    )
}

/**
 * Both overloads use require, so an absent key or index raises IllegalArgumentException naming the
 * property, while a present non-numeric value fails in double instead.
 */
private fun JsonObject.getGeoPointDouble(key: String): Double {
    val value = this[key]
    require(value != null) { "GeoPoint is missing $key" }
    return value.jsonPrimitive.double
}

private fun JsonArray.getGeoPointDouble(index: Int, property: String): Double {
    val element = getOrNull(index)
    require(element != null) { "GeoPoint is missing $property" }
    return element.jsonPrimitive.double
}
