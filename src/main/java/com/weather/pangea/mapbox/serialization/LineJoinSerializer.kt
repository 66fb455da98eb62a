/*
 * Decodes a LineJoin from an unsigned integer code read through the built-in UInt serializer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LineJoin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LineJoinSerializer : KSerializer<LineJoin> {
    private val contentSerializer = UInt.serializer()

    override fun serialize(encoder: Encoder, value: LineJoin) {
        // Writes nothing.
    }

    override fun deserialize(decoder: Decoder): LineJoin {
        // Codes run 0u BEVEL, 1u ROUND, 2u MITER and 3u NONE, and anything from 4u up throws
        // IllegalArgumentException.
        return when (val lineJoin = contentSerializer.deserialize(decoder)) {
            0u -> LineJoin.BEVEL
            1u -> LineJoin.ROUND
            2u -> LineJoin.MITER
            3u -> LineJoin.NONE
            else -> throw IllegalArgumentException("$lineJoin is not a valid LineJoin")
        }
    }

    /**
     * The UInt descriptor makes the join appear as an unsigned number field in the schema.
     */
    override val descriptor: SerialDescriptor get() = contentSerializer.descriptor
}
