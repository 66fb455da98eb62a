/*
 * Chooses the surrogate type by looking at the JSON element's content, not at a type field.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class CalculatedColorSurrogateSerializer :
    JsonContentPolymorphicSerializer<CalculatedColorSurrogate>(CalculatedColorSurrogate::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CalculatedColorSurrogate> {
        // Only a JSON object with a colors key is read as a palette, while any other element, such
        // as a string or an object without colors, falls to the color literal surrogate.
        return if ((element is JsonObject) && "colors" in element) {
            PaletteSurrogate.serializer()
        } else {
            ColorLiteralSurrogate.serializer()
        }
    }
}
