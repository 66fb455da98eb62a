/*
 * Reads a Direction from an unsigned integer code. Codes 0 to 3 map to fixed enum values and any
 * other code throws IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Direction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DirectionSerializer : KSerializer<Direction> {
    private val contentSerializer: KSerializer<UInt> = UInt.serializer()

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    // Encoding is not supported; nothing is written.
    override fun serialize(encoder: Encoder, value: Direction) {
    }

    /**
     * UInt.toInt wraps codes above Int.MAX_VALUE to negative numbers, and these still reach the
     * else branch. The message converts the code back, so 4294967295 is shown as itself and not as
     * -1.
     */
    override fun deserialize(decoder: Decoder): Direction =
        when (val value = contentSerializer.deserialize(decoder).toInt()) {
            0 -> Direction.BOTH
            1 -> Direction.HORIZONTAL
            2 -> Direction.NONE
            3 -> Direction.VERTICAL
            else -> throw IllegalArgumentException("${value.toUInt()} not a valid Direction")
        }
}
