/*
 * Reads a DirectionUnit from an unsigned integer code, where 0 means radians and 1 means degrees.
 * Any other code throws IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DirectionUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DirectionUnitSerializer : KSerializer<DirectionUnit> {
    private val contentSerializer: KSerializer<UInt> = UInt.serializer()

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    // Encoding is not supported; nothing is written.
    override fun serialize(encoder: Encoder, value: DirectionUnit) {
    }

    /**
     * For example, code 2 matches no case and fails with "2 not a valid DirectionUnit".
     */
    override fun deserialize(decoder: Decoder): DirectionUnit =
        when (val value = contentSerializer.deserialize(decoder).toInt()) {
            0 -> DirectionUnit.RADIANS
            1 -> DirectionUnit.DEGREES
            else -> throw IllegalArgumentException("${value.toUInt()} not a valid DirectionUnit")
        }
}
