/*
 * Decodes FontWeight from an unsigned integer code, where 0 and 1 mean NORMAL and BOLD and the
 * hundreds 100 to 900 mean W100 to W900. Unlike FontFaceWeightSerializer, the named weights are
 * numbers here rather than strings.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.FontWeight
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FontWeightSerializer : KSerializer<FontWeight> {

    private val contentSerializer = UInt.serializer()
    override val descriptor: SerialDescriptor = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: FontWeight) {
        // no-op
    }

    override fun deserialize(decoder: Decoder): FontWeight {
        // Only the eleven listed codes are valid; 450u or 2u throws IllegalArgumentException.
        return when (val uint = contentSerializer.deserialize(decoder)) {
            0u -> FontWeight.NORMAL
            1u -> FontWeight.BOLD
            100u -> FontWeight.W100
            200u -> FontWeight.W200
            300u -> FontWeight.W300
            400u -> FontWeight.W400
            500u -> FontWeight.W500
            600u -> FontWeight.W600
            700u -> FontWeight.W700
            800u -> FontWeight.W800
            900u -> FontWeight.W900
            else -> throw IllegalArgumentException("$uint not a valid FontWeight")
        }
    }
}
