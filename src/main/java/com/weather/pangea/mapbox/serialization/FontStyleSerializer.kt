/*
 * Decodes FontStyle from an unsigned integer code, where 0 is NORMAL and 1 is ITALIC. The
 * descriptor comes from UInt's serializer, so the format treats the field as a plain number.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.FontStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FontStyleSerializer : KSerializer<FontStyle> {

    private val contentSerializer = UInt.serializer()
    override val descriptor: SerialDescriptor = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: FontStyle) {
        // no-op
    }

    override fun deserialize(decoder: Decoder): FontStyle {
        // Any other code throws; for example, 2u fails with "2 not a valid FontStyle".
        return when (val uint = contentSerializer.deserialize(decoder)) {
            0u -> FontStyle.NORMAL
            1u -> FontStyle.ITALIC
            else -> throw IllegalArgumentException("$uint not a valid FontStyle")
        }
    }
}
