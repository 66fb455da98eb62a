/*
 * Reads a JSON object with numeric minX, minY, maxX and maxY into a GeoBounds as west, south, east
 * and north, and refuses to write one. It works only under a JSON decoder. A missing key raises a
 * JsonException naming that edge, while a present but non-numeric value fails inside the double
 * conversion instead.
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
 * A specialized serializer for the [GeoBounds] coverage of sun feature data, read from the
 * `minX`, `minY`, `maxX` and `maxY` properties. Only deserialization is supported.
 */
internal object SunFeatureCoverageSerializer : KSerializer<GeoBounds> {

  /**
   * Declared as a primitive string kind, yet deserialize reads a whole JSON object and never
   * consults this descriptor.
   */
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("SunFeatureCoverageSerializer", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): GeoBounds {
    // The cast throws for any non-JSON decoder, and jsonObject throws if the element is not an
    // object.
    val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
    // For example, {"minX":-10,"minY":20,"maxX":5,"maxY":40} becomes west -10, south 20, east 5
    // and north 40.
    return GeoBounds(
      west = jsonObject["minX"]?.jsonPrimitive?.double ?: throw JsonException("Invalid west portion of the bounds"),
      south = jsonObject["minY"]?.jsonPrimitive?.double ?: throw JsonException("Invalid south portion of the bounds"),
      east = jsonObject["maxX"]?.jsonPrimitive?.double ?: throw JsonException("Invalid east portion of the bounds"),
      north = jsonObject["maxY"]?.jsonPrimitive?.double ?: throw JsonException("Invalid north portion of the bounds"),
    )
  }

  override fun serialize(encoder: Encoder, value: GeoBounds) {
    // error throws IllegalStateException, so encoding any GeoBounds through this serializer fails.
    error("serialization not supported")
  }
}
