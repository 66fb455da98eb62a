/*
 * Decodes an unsigned integer into an Alignment, mapping 0, 1 and 2 to left, center and right and
 * throwing IllegalArgumentException for any other number; encoding writes nothing.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Alignment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AlignmentSerializer : KSerializer<Alignment> {
    private val contentSerializer: KSerializer<UInt> = UInt.serializer()

    /**
     * Reuses the UInt descriptor, so formats treat an alignment field as a plain unsigned number.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Alignment) {
        // Writes nothing; alignments are only read.
    }

    override fun deserialize(decoder: Decoder): Alignment {
        val align = contentSerializer.deserialize(decoder)
        return when (align) {
            0u -> Alignment.LEFT
            1u -> Alignment.CENTER
            2u -> Alignment.RIGHT
            else -> throw IllegalArgumentException("$align not a valid Alignment")
        }
    }
}
