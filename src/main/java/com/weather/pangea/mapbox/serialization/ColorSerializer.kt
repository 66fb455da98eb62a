/*
 * Turns a packed color Int into a JSON object with red, green, blue and alpha members, and reads
 * one back from any JSON shape that toColor accepts. Both directions go through the JsonElement
 * serializer, whose descriptor this object also reports, so the color is handled as a JSON tree
 * rather than as a plain Int.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * (De)Serializer for a Color
 *
 * @see [toColor](com.weather.pangea.mapbox.serialization.toColor)
 */
@InternalPangeaApi
internal object ColorSerializer : KSerializer<Int> {

    private val contentsSerializer: KSerializer<JsonElement> = JsonElement.serializer()

    override val descriptor: SerialDescriptor get() = contentsSerializer.descriptor

    override fun deserialize(decoder: Decoder): Int {
        // Decoding also accepts hex strings and arrays, even though serialize only ever writes the
        // object form.
        return contentsSerializer.deserialize(decoder).toColor()
    }

    override fun serialize(encoder: Encoder, value: Int) {
        val json: JsonObject = JsonObject(
            mapOf(
                "red" to JsonPrimitive(value.r),
                "green" to JsonPrimitive(value.g),
                "blue" to JsonPrimitive(value.b),
                "alpha" to JsonPrimitive(value.a)
            )
        )
        // The element serializer writes the object built above, so the output keys match the ones
        // JsonObject.parseColor reads.
        contentsSerializer.serialize(encoder, json)
    }

}
