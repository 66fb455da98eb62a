/*
 * Stores an ornament anchor as an unsigned integer from 0 to 3, one per corner. Other anchors
 * cannot be written, and other numbers cannot be read.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Anchor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OrnamentAnchorSerializer : KSerializer<Anchor> {
    private val contentSerializer: KSerializer<UInt> = UInt.serializer()
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): Anchor =
        contentSerializer.deserialize(decoder).let { anchor ->
            when (anchor) {
                // The codes run clockwise from the top right, and this table must match the one in
                // serialize for values to round-trip. For example, 2 reads as BOTTOM_LEFT and 4
                // throws.
                0U -> Anchor.TOP_RIGHT
                1U -> Anchor.BOTTOM_RIGHT
                2U -> Anchor.BOTTOM_LEFT
                3U -> Anchor.TOP_LEFT
                else -> throw IllegalArgumentException("$anchor not a valid Anchor")
            }
        }

    override fun serialize(encoder: Encoder, value: Anchor) {
        val intValue = when (value) {
            Anchor.TOP_RIGHT -> 0U
            Anchor.BOTTOM_RIGHT -> 1U
            Anchor.BOTTOM_LEFT -> 2U
            Anchor.TOP_LEFT -> 3U
            // Every remaining Anchor is listed so the when stays exhaustive, and a new Anchor
            // entry will not compile until it is handled here.
            Anchor.CENTER, Anchor.LEFT, Anchor.RIGHT, Anchor.BOTTOM, Anchor.TOP ->
                throw IllegalArgumentException("$value not a valid Anchor")
        }
        contentSerializer.serialize(encoder, intValue)
    }
}
