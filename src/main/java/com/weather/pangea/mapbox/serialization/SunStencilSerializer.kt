/*
 * Writes a SunStencil as a bare integer and reads it back: NONE is 0, LAND is 1 and WATER is 2.
 * Because it reuses the Int serializer's descriptor, the stencil appears in the serialized form as
 * a plain number.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.source.SunStencil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SunStencilSerializer : KSerializer<SunStencil> {
    private val contentSerializer = Int.serializer()

    /**
     * Any other integer, such as 3 or -1, throws IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): SunStencil = when (val ordinal = contentSerializer.deserialize(decoder)) {
        0 -> SunStencil.NONE
        1 -> SunStencil.LAND
        2 -> SunStencil.WATER
        else -> throw IllegalArgumentException("$ordinal is not a valid sun stencil")
    }

    override val descriptor: SerialDescriptor get() = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: SunStencil) {
        // With no else branch, any new SunStencil value must get a number here and a matching case
        // in deserialize.
        val ordinal = when (value) {
            SunStencil.NONE -> 0
            SunStencil.LAND -> 1
            SunStencil.WATER -> 2
        }
        contentSerializer.serialize(encoder, ordinal)
    }
}
