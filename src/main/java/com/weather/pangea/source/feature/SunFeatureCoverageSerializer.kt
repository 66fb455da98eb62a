/*
 * Decodes a JSON object with numeric w, s, e and n members into GeoBounds. It only works with a
 * JSON decoder, and encoding is not supported.
 */
package com.weather.pangea.source.feature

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

internal object SunFeatureCoverageSerializer : KSerializer<GeoBounds> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SunFeatureCoverageSerializer",
        PrimitiveKind.STRING
    )
    override fun deserialize(decoder: Decoder): GeoBounds {
        // The cast fails for any decoder that is not a JsonDecoder, and jsonObject throws if the
        // element is not an object.
        val obj = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return with(GeoBounds) {
            // Only a missing key raises JsonException; a JSON null or non-numeric value fails
            // inside double's parsing instead.
            GeoBounds(
                west = obj["w"]?.jsonPrimitive?.double ?: throw JsonException("Invalid west portion of the bounds"),
                south = obj["s"]?.jsonPrimitive?.double ?: throw JsonException("Invalid south portion of the bounds"),
                east = obj["e"]?.jsonPrimitive?.double ?: throw JsonException("Invalid east portion of the bounds"),
                north = obj["n"]?.jsonPrimitive?.double ?: throw JsonException("Invalid north portion of the bounds")
            )
        }
    }

    override fun serialize(encoder: Encoder, value: GeoBounds) {
        // Any attempt to encode throws IllegalStateException.
        error("serialization not supported")
    }
}
