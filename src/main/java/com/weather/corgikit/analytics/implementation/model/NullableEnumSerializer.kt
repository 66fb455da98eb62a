/*
 * Reads and writes a JSON list of strings that may be missing, null or contain null entries. It
 * works only with JSON decoders and encoders and hands the actual list conversion to a plain
 * string-list serializer.
 */
package com.weather.corgikit.analytics.implementation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull

object NullableEnumSerializer : KSerializer<List<String>?> {

    private val delegate = ListSerializer(String.serializer())

    // Non-array input decodes to null; null entries inside an array are dropped.
    override fun deserialize(decoder: Decoder): List<String>? {
        // Any format other than JSON fails here, because the null filtering below needs the raw
        // JSON tree.
        val jsonDecoder = decoder as? JsonDecoder ?: throw IllegalArgumentException("NullableEnumSerializer only supports JSON decoding")
        val jsonElement = jsonDecoder.decodeJsonElement()
        if (jsonElement !is JsonArray) return null
        // For example, ["a", null, "b"] decodes to ["a", "b"]; an empty array gives an empty list,
        // not null.
        return jsonDecoder.json.decodeFromJsonElement(delegate, JsonArray(jsonElement.filter { it !is JsonNull }))
    }

    /**
     * The descriptor is shared with the delegate, so the format sees this field as an ordinary
     * string list.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: List<String>?) {
        val jsonEncoder = encoder as? JsonEncoder ?: throw IllegalArgumentException("NullableEnumSerializer only supports JSON encoding")
        // A null value is written as JSON null rather than left out, so it decodes back to null.
        val jsonElement = value?.let { jsonEncoder.json.encodeToJsonElement(delegate, it) } ?: JsonNull
        jsonEncoder.encodeJsonElement(jsonElement)
    }
}
