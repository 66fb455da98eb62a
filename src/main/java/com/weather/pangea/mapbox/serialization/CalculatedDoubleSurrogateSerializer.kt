/*
 * Chooses how to decode a CalculatedDouble from the element's content, since no type field is
 * read. As a JsonContentPolymorphicSerializer, it works only with JSON decoders.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@OptIn(ExperimentalSerializationApi::class)
internal class CalculatedDoubleSurrogateSerializer: JsonContentPolymorphicSerializer<CalculatedDoubleSurrogate>(
    CalculatedDoubleSurrogate::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CalculatedDoubleSurrogate> = when (element) {
        is JsonObject -> if (element.containsKey("steps")) {
            DoubleStepListSurrogate.serializer()
        } else {
            LinearFunctionSurrogate.serializer()
        }

        is JsonPrimitive -> DoubleLiteralSurrogate.serializer()
        is JsonArray -> throw IllegalArgumentException(
            "Content is not a number, NumberStepList, or LinearFunction"
        )
    }
}
