/*
 * Writes each ShapeType as a fixed integer code from 0 to 4 and reads that code back, so the
 * serialized form is a plain Int instead of an enum name.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.overlay.ShapeType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ShapeTypeSerializer : KSerializer<ShapeType> {
    private val contentSerializer = Int.serializer()
    /**
     * Reusing the Int descriptor makes formats treat this value as a primitive integer.
     */
    override val descriptor = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ShapeType) {
        // The numbers here must match the ones in deserialize, or a round trip turns one shape
        // into another.
        val content = when(value) {
            ShapeType.POLYGON -> 0
            ShapeType.LINE -> 1
            ShapeType.CIRCLE -> 2
            ShapeType.IMAGE -> 3
            ShapeType.TEXT -> 4
        }
        return contentSerializer.serialize(encoder, content)
    }

    override fun deserialize(decoder: Decoder): ShapeType {
        val content = contentSerializer.deserialize(decoder)
        // Any code outside 0..4, for example 5 or -1, throws IllegalArgumentException.
        return when(content) {
            0 -> ShapeType.POLYGON
            1 -> ShapeType.LINE
            2 -> ShapeType.CIRCLE
            3 -> ShapeType.IMAGE
            4 -> ShapeType.TEXT
            else -> throw IllegalArgumentException("$content is not a valid ShapeType")
        }
    }
}
