/*
 * Decodes a Font by first decoding the FontDto surrogate and then converting it with toFont.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Font
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FontSerializer : KSerializer<Font> {
    private val surrogateSerializer = FontDto.serializer()

    /**
     * The descriptor is taken from the surrogate, so the format sees FontDto's shape.
     */
    override val descriptor: SerialDescriptor = surrogateSerializer.descriptor
    override fun serialize(encoder: Encoder, value: Font) {
        // no-op
    }

    override fun deserialize(decoder: Decoder): Font {
        return surrogateSerializer.deserialize(decoder).toFont()
    }
}
