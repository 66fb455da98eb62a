/*
 * Serializes TextScale through TextScaleDto. Decoding reads a DTO and converts it with
 * toTextScale. Encoding copies the six TextScale properties into a new DTO and writes that. The
 * wire format is whatever TextScaleDto's generated serializer defines.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.TextScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TextScaleSerializer : KSerializer<TextScale> {
    /**
     * The DTO's generated serializer, which the descriptor, decoding and encoding all delegate to.
     */
    private val surrogateSerializer = TextScaleDto.serializer()

    /**
     * Returning the DTO's descriptor keeps the declared schema matching what serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): TextScale {
        return surrogateSerializer.deserialize(decoder).toTextScale()
    }

    override fun serialize(encoder: Encoder, value: TextScale) {
        surrogateSerializer.serialize(
            encoder,
            TextScaleDto(
                strokeWidth = value.strokeWidth,
                size = value.size,
                maximumWidth = value.maximumWidth,
                lineHeight = value.lineHeight,
                letterSpacing = value.letterSpacing,
                backgroundScale = value.backgroundScale
            )
        )
    }

}
