/*
 * Reads GeoBounds from a JSON object whose numeric minX, minY, maxX and maxY properties become
 * west, south, east and north. The decoder must be a JsonDecoder, because the element is decoded
 * as a tree and its properties are read directly. Writing is not supported and always throws.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.data.JsonException
import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer for [GeoBounds], read from the minX, minY, maxX and maxY properties.
 * Serialization is not supported.
 */
internal object SunGridCoverageSerializer : KSerializer<GeoBounds> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SunFeatureCoverageSerializer", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): GeoBounds {
        // The cast fails with ClassCastException for a decoder from any other format, and
        // jsonObject throws when the element is not an object.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Each missing key raises JsonException naming the side of the bounds it would have
        // filled.
        return GeoBounds(
            west = json["minX"]?.jsonPrimitive?.double
                ?: throw JsonException("Invalid west portion of the bounds"),
            south = json["minY"]?.jsonPrimitive?.double
                ?: throw JsonException("Invalid south portion of the bounds"),
            east = json["maxX"]?.jsonPrimitive?.double
                ?: throw JsonException("Invalid east portion of the bounds"),
            north = json["maxY"]?.jsonPrimitive?.double
                ?: throw JsonException("Invalid north portion of the bounds")
        )
    }

    /**
     * error throws IllegalStateException, so this never returns, matching the Nothing return type.
     */
    override fun serialize(encoder: Encoder, value: GeoBounds): Nothing =
        error("serialization not supported")
}
