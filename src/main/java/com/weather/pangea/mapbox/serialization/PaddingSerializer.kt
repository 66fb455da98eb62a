/*
 * Reads a Padding from JSON by first decoding the input as a generic JSON element, then mapping
 * either an object's named sides or an array's positional values onto the four Padding arguments.
 * Missing sides or indices become 0, while a bare primitive is rejected with
 * IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Padding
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

internal object PaddingSerializer : KSerializer<Padding> {
    /**
     * Does the actual decoding, so any JSON shape is accepted before toPadding inspects it.
     */
    private val contentSerializer: KSerializer<JsonElement> = JsonElement.serializer()

    // Missing sides default to 0.
    private fun JsonObject.getPaddingDouble(key: String): Double =
        this[key]?.jsonPrimitive?.double ?: 0.0

    // Padding is read either as an object with named sides or as an array [top, right, bottom, left].
    private fun JsonElement.toPadding(): Padding = when (this) {
        is JsonObject -> Padding(
            getPaddingDouble("top"),
            getPaddingDouble("right"),
            getPaddingDouble("bottom"),
            getPaddingDouble("left")
        )
        is JsonArray -> Padding(
            getPaddingDouble(0),
            getPaddingDouble(1),
            getPaddingDouble(2),
            getPaddingDouble(3)
        )
        is JsonPrimitive -> throw IllegalArgumentException("Not a valid Padding")
    }

    /**
     * Reports the generic element descriptor, matching what deserialize reads.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Padding) {
        // Encoding is not supported; nothing is written.
    }

    /**
     * For example, [4, 8] gives top 4, right 8, bottom 0 and left 0, but a nested array or
     * non-numeric entry throws instead of defaulting.
     */
    private fun JsonArray.getPaddingDouble(index: Int): Double =
        getOrNull(index)?.jsonPrimitive?.double ?: 0.0

    override fun deserialize(decoder: Decoder): Padding =
        contentSerializer.deserialize(decoder).toPadding()
}
