/*
 * Decodes a LineCap from an unsigned integer code read through the built-in UInt serializer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LineCap

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LineCapSerializer : KSerializer<LineCap> {
    private val contentSerializer = UInt.serializer()

    override fun serialize(encoder: Encoder, value: LineCap) {
        // Writes nothing.
    }

    override fun deserialize(decoder: Decoder): LineCap {
        // 0u gives BUTT, 1u gives ROUND and 2u gives SQUARE, and any larger code, for example 3u,
        // throws IllegalArgumentException.
        return when (val lineCap = contentSerializer.deserialize(decoder)) {
            0u -> LineCap.BUTT
            1u -> LineCap.ROUND
            2u -> LineCap.SQUARE
            else -> throw IllegalArgumentException("$lineCap not a valid LineCap")
        }
    }

    /**
     * The UInt descriptor makes the field look like an unsigned number in the schema.
     */
    override val descriptor: SerialDescriptor get() = contentSerializer.descriptor
}
