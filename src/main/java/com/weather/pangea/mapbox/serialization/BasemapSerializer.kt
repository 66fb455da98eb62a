/*
 * Picks a decoder for a basemap from the shape of its JSON. A string becomes a URL basemap, and an
 * object is sent by its "type" tag to the standard or classic form. Any other element, or an
 * object whose type is missing or unknown, throws IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class BasemapSerializer : JsonContentPolymorphicSerializer<MapboxBasemapDto>(MapboxBasemapDto::class) {

    // A plain string is a style URL; objects are told apart by their "type" field.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<MapboxBasemapDto> {
        // These casts are unchecked and depend on each chosen serializer producing a
        // MapboxBasemapDto.
        if (element is JsonPrimitive && element.isString) return UrlBasemapSerializer as DeserializationStrategy<MapboxBasemapDto>
        if (element !is JsonObject) throw IllegalArgumentException("Unknown type of basemap")
        val basemap = element["type"]
        // A "type" that is not a primitive gives null and ends in the error branch.
        val basemapType = (basemap as? JsonPrimitive)?.content
        return when (basemapType) {
            "MapboxBasemapStandard" -> StandardBasemapDto.serializer()
            "MapboxBasemapClassic" -> ClassicBasemapDto.serializer()
            else -> throw IllegalArgumentException("Unknown type of basemap")
        } as DeserializationStrategy<MapboxBasemapDto>
    }

}
