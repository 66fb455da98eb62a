/*
 * Chooses the surrogate type for a range from the kind of JSON element alone, since no type field
 * is read. An object is decoded as a resolver and an array as a literal range.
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
internal class CalculatedDoubleRangeSurrogateSerializer: JsonContentPolymorphicSerializer<CalculatedDoubleRangeSurrogate>(
    CalculatedDoubleRangeSurrogate::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CalculatedDoubleRangeSurrogate> = when (element) {
        is JsonObject -> DoubleRangeResolverSurrogate.serializer()
        is JsonArray -> DoubleRangeLiteralSurrogate.serializer()
        is JsonPrimitive -> throw IllegalArgumentException("Content is not a DoubleRange or DoubleRangeResolver")
    }
}
