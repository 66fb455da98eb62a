/*
 * Encodes a LayerSlot as a plain integer code and decodes it back, leaving the actual reading and
 * writing to the built-in Int serializer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.LayerSlot

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LayerSlotSerializer : KSerializer<LayerSlot> {
    private val surrogateSerializer = Int.serializer()

    /**
     * Reusing the Int descriptor makes the slot appear in the format as an ordinary integer field.
     */
    override val descriptor get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): LayerSlot {
        val value = surrogateSerializer.deserialize(decoder)
        // Codes map 0 to TOP, 1 to MIDDLE and 2 to BOTTOM, and any other number, such as 3 or -1,
        // fails with IllegalArgumentException.
        return when (value) {
            0 -> LayerSlot.TOP
            1 -> LayerSlot.MIDDLE
            2 -> LayerSlot.BOTTOM
            else -> throw IllegalArgumentException("$value is not a valid layer slot")
        }
    }

    override fun serialize(encoder: Encoder, value: LayerSlot) {
        surrogateSerializer.serialize(
            encoder,
            when (value) {
                // This when has no else branch, so it must cover every LayerSlot and stay the
                // exact inverse of deserialize.
                LayerSlot.TOP -> 0
                LayerSlot.MIDDLE -> 1
                LayerSlot.BOTTOM -> 2
            }
        )
    }
}
