/*
 * Reads a GeoBounds from any JsonElement and hands the shape check to toGeoBounds. Both the object
 * and the array forms are accepted on input, but serialize always writes the object form, so an
 * array that is read and written again comes out as an object.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Uses the following JSON formats:
 * - Object with "east", "west", "north", "south" fields.
 * - Array of [west, south, east, north]
 */
public object GeoBoundsSerializer : KSerializer<GeoBounds> {

    private val contentSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = contentSerializer.descriptor
    override fun deserialize(decoder: Decoder): GeoBounds {
        return contentSerializer.deserialize(decoder).toGeoBounds()
    }

    /**
     * Keys are written by name, so a reader does not depend on their order.
     */
    override fun serialize(encoder: Encoder, value: GeoBounds) {
        contentSerializer.serialize(
            encoder,
            JsonObject(
                mapOf(
                    "west" to JsonPrimitive(value.west),
                    "south" to JsonPrimitive(value.south),
                    "east" to JsonPrimitive(value.east),
                    "north" to JsonPrimitive(value.north)
                )
            )
        )
    }
}
