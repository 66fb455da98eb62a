/*
 * Reads a range of doubles from either an object with start and end keys or an array of two
 * numbers, and always writes the array form. Decoding first builds a JsonElement, so it works only
 * with the Json format.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

internal object NumberRangeSerializer : KSerializer<DoubleRange> {
    /**
     * A value that is not a numeric primitive fails inside jsonPrimitive or double.
     */
    private fun JsonObject.getDouble(key: String): Double {
        return requireNotNull(this[key]) { "NumberRange is missing $key" }.jsonPrimitive.double
    }

    /**
     * Elements past index 1 are ignored, and a missing one fails with a message naming start or
     * end.
     */
    private fun JsonArray.getDouble(index: Int, property: String): Double {
        return requireNotNull(getOrNull(index)) { "NumberRange is missing $property" }.jsonPrimitive.double
    }

    private val contentSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): DoubleRange {
        // For example, {"start": 1, "end": 5} and [1, 5] both give 1.0..5.0, while a bare number,
        // a string or null reaches the else branch and is rejected.
        return when (val content = contentSerializer.deserialize(decoder)) {
            is JsonObject -> DoubleRange(
                start = content.getDouble("start"),
                endInclusive = content.getDouble("end"),
            )
            is JsonArray -> DoubleRange(
                start = content.getDouble(0, "start"),
                endInclusive = content.getDouble(1, "end"),
            )
            else -> throw IllegalArgumentException("")
        }
    }

    override fun serialize(encoder: Encoder, value: DoubleRange) {
        val obj = JsonArray(listOf(JsonPrimitive(value.start), JsonPrimitive(value.endInclusive)))
        contentSerializer.serialize(encoder, obj)
    }
}
