/*
 * Reads a Size from either a JSON object with width and height keys or a two-element array, and
 * always writes the object form. Both directions pass through JsonElement, so this serializer
 * needs a JSON encoder or decoder. Missing entries are reported by the getDouble helpers.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Size
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object SizeSerializer : KSerializer<Size> {
    private val contentSerializer: KSerializer<JsonElement> = JsonElement.serializer()
    override val descriptor = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): Size {
        with(decoder) {
            val element = contentSerializer.deserialize(this)
            // Checks for the object form before the array form.
            when {
                element is JsonObject -> {
                    return Size(
                        element.getDouble("width"),
                        element.getDouble("height")
                    )
                }
                // Position 0 is width and position 1 is height, so [300, 150] gives width 300.0
                // and height 150.0. Elements past index 1 are ignored.
                element is JsonArray -> {
                    return Size(
                        element.getDouble(0, "width"),
                        element.getDouble(1, "height")
                    )
                }
                else -> {
                    // Primitives and JsonNull end up here.
                    throw IllegalArgumentException("Element is not a Size")
                }
            }
        }
    }

    /**
     * Array input does not survive a round trip: [300, 150] is written back as
     * {"width":300.0,"height":150.0}.
     */
    override fun serialize(encoder: Encoder, value: Size) {
        with(encoder) {
            contentSerializer.serialize(
                encoder,
                JsonObject(
                    mapOf(
                        "width" to JsonPrimitive(value.width),
                        "height" to JsonPrimitive(value.height)
                    )
                )
            )
        }
    }
}
