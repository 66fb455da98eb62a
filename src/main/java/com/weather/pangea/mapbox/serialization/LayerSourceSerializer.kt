/*
 * Chooses how a layer's source field is decoded by looking at the JSON element before parsing it.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class LayerSourceSerializer :
    JsonContentPolymorphicSerializer<SourceDto>(SourceDto::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SourceDto> {
        // A JSON string such as "abc" goes to SourceReferenceSerializer, while objects, arrays,
        // numbers, booleans and null go to the full SourceDto serializer.
        if (element is JsonPrimitive && element.isString) {
            return SourceReferenceSerializer
        } else {
            return SourceDto.serializer()
        }
    }
}
