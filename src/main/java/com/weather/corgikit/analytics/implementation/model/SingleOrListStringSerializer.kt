/*
 * Lets a JSON field hold either one string or an array of strings, and always decodes it to a
 * list.
 */
package com.weather.corgikit.analytics.implementation.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

object SingleOrListStringSerializer: JsonTransformingSerializer<List<String>>(tSerializer = ListSerializer(String.serializer())) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element is JsonArray) {
            element
        } else {
            // A bare value such as "x" becomes ["x"]. Encoding is left unchanged, so lists are
            // written back as arrays.
            JsonArray(listOf(element))
        }
    }
}
