/*
 * Decodes an unsigned integer into one of nine Anchor positions: 0 is center, 1 to 4 are left,
 * right, top and bottom, and 5 to 8 are the corners; encoding writes nothing.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Anchor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AnchorSerializer : KSerializer<Anchor> {
    private val contentSerializer: KSerializer<UInt> = UInt.serializer()

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Anchor) {
        // Writes nothing; anchors are only read.
    }

    override fun deserialize(decoder: Decoder): Anchor {
        val anchor = contentSerializer.deserialize(decoder)
        // Numbering differs from AlignmentSerializer: here 0 is CENTER and 1 is LEFT. Any number
        // above 8 throws, e.g. 9 gives "9 not a valid Anchor".
        return when (anchor) {
            0u -> Anchor.CENTER
            1u -> Anchor.LEFT
            2u -> Anchor.RIGHT
            3u -> Anchor.TOP
            4u -> Anchor.BOTTOM
            5u -> Anchor.TOP_LEFT
            6u -> Anchor.TOP_RIGHT
            7u -> Anchor.BOTTOM_LEFT
            8u -> Anchor.BOTTOM_RIGHT
            else -> throw IllegalArgumentException("$anchor not a valid Anchor")
        }
    }
}
