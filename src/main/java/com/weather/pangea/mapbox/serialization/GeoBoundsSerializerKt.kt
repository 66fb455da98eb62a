/*
 * Builds GeoBounds from a parsed JSON array or object. Each missing coordinate is reported by its
 * property name.
 */
@file:JvmName("GeoBoundsSerializerKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

/**
 * JsonElement is sealed and JsonNull is a JsonPrimitive, so a bare number, string or null falls
 * into the first branch.
 */
internal fun JsonElement.toGeoBounds(): GeoBounds {
    return when (this) {
        is JsonPrimitive -> throw IllegalArgumentException("Not a valid GeoBounds")
        is JsonArray -> this.let {
            // Positions 0 to 3 are read as west, south, east and north, and any extra elements are
            // ignored. A three-element array fails with "GeoBounds is missing north".
            GeoBounds(
                west = it.getGeoBoundsDouble(index = 0, property = "west"),
                south = it.getGeoBoundsDouble(index = 1, property = "south"),
                east = it.getGeoBoundsDouble(index = 2, property = "east"),
                north = it.getGeoBoundsDouble(index = 3, property = "north")
            )
        }
        is JsonObject -> this.let {
            GeoBounds(
                west = it.getGeoBoundsDouble(key = "west"),
                south = it.getGeoBoundsDouble(key = "south"),
                east = it.getGeoBoundsDouble(key = "east"),
                north = it.getGeoBoundsDouble(key = "north")
            )
        }
    }
}

/**
 * A key that is present but not numeric, such as JSON null, fails in the `double` parse rather
 * than with the missing message. A quoted "12.5" is accepted, because only the content is parsed.
 */
private fun JsonObject.getGeoBoundsDouble(key: String): Double =
    this[key]?.jsonPrimitive?.double ?: throw java.lang.IllegalArgumentException(
        "GeoBounds is missing $key"
    )

/**
 * getOrNull turns an index past the end into the missing-property error instead of an index
 * exception.
 */
private fun JsonArray.getGeoBoundsDouble(index: Int, property: String): Double =
    this.getOrNull(index)?.jsonPrimitive?.double ?: throw java.lang.IllegalArgumentException(
        "GeoBounds is missing $property"
    )
