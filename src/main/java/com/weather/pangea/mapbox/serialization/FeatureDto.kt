/*
 * Reads a feature and converts it into a Feature. Geometry and options go through their own DTOs.
 * The JSON properties object is turned into plain Kotlin values by the recursive getValue
 * extensions below. Missing or null properties become an empty map.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Feature

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

@Serializable
class FeatureDto(
    private val geometry: GeoJsonGeometryDto,
    private val properties: NullForUndefined<JsonObject> = NullForUndefined(null),
    private val options: FeatureOptionsDto = FeatureOptionsDto()
) {

    internal fun toFeature() = Feature.create(
        geometry.toGeometry(),
        (properties.value?.mapValues { (_, jsonElement) ->
            jsonElement.getValue()
        } as Map<String, Any>?) ?: emptyMap(),
        options.toOptions()
    )
}

// Converts a JSON element into plain values: strings, booleans, numbers, lists and maps.
private fun JsonElement.getValue(): Any? {
    // The when has no else branch because JsonElement is sealed.
    return when (this) {
        is JsonPrimitive -> getValue()
        is JsonArray -> map { it.getValue() }
        is JsonObject -> mapValues { (_, jsonElement) -> jsonElement.getValue() }
    }
}

/**
 * Strings are checked first, so a quoted "true" or "5" stays a string, while JSON null becomes
 * Kotlin null.
 */
private fun JsonPrimitive.getValue() = if (isString) {
    content

} else {
    when (this) {
        is JsonNull -> null
        else -> getBoolOrNumber()
    }
}

/**
 * Tries boolean, then Int, then Long, then Double: 3 gives Int, 3000000000 gives Long, 2.5 gives
 * Double.
 */
private fun JsonPrimitive.getBoolOrNumber() = booleanOrNull
    ?: intOrNull
    ?: longOrNull
    ?: double
