/*
 * Encodes a DoubleStep as a two-element JSON array of value then number. It decodes either that
 * array form or an object with "value" and "number" keys. Both directions go through JsonElement's
 * serializer, so it works only with a JSON encoder or decoder. The kind of the parsed element
 * picks which toNumberStep overload builds the step.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.DoubleStep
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

/**
 * Deserializes a [DoubleStep] from either an array or an object [JsonElement]
 */
internal class DoubleStepSerializer: KSerializer<DoubleStep> {

    private val contentsSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor
        get() = contentsSerializer.descriptor

    override fun serialize(encoder: Encoder, value: DoubleStep) {
        return contentsSerializer.serialize(encoder, JsonArray(listOf(
            JsonPrimitive(value.value), JsonPrimitive(value.number)
        )))
    }

    @Throws(IllegalArgumentException::class)
    private fun toNumberStep(jsonElement: JsonArray) : DoubleStep {
        // Position 0 is the value and position 1 is the number, and any extra elements are
        // ignored. For [] the first message is thrown, and for [5.0] the second. A nested or
        // non-numeric entry throws from jsonPrimitive or double instead of giving these messages.
        return DoubleStep(
            jsonElement.getOrNull(0)?.jsonPrimitive?.double ?: throw IllegalArgumentException("NumberStep is missing value and number"),
            jsonElement.getOrNull(1)?.jsonPrimitive?.double ?: throw IllegalArgumentException("NumberStep is missing number")
        )
    }

    @Throws(IllegalArgumentException::class)
    private fun toNumberStep(jsonElement: JsonObject) : DoubleStep {
        // Keys are looked up by name, so their order does not matter and extra keys are ignored.
        // For example, {"number": 2, "value": 1} gives value 1.0 and number 2.0.
        return DoubleStep(
            jsonElement["value"]?.jsonPrimitive?.double ?: throw IllegalArgumentException("NumberStep is missing value"),
            jsonElement["number"]?.jsonPrimitive?.double ?: throw IllegalArgumentException("NumberStep is missing number")
        )
    }

    override fun deserialize(decoder: Decoder): DoubleStep {
        // Attempts to deserialize the object with either an array or object based representation
        when (val element = contentsSerializer.deserialize(decoder)) {
            is JsonArray -> {
                return toNumberStep(element)
            }
            is JsonObject -> {
                return toNumberStep(element)
            }
            else -> {
                // Bare primitives, including null, reach this branch.
                throw IllegalArgumentException("Not a valid NumberStep representation")
            }
        }
     }

}
