/*
 * Decodes a TextStyle by reading a TextStyleDto and converting it, exposing the DTO's descriptor
 * so the format sees the DTO's fields; encoding writes nothing.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.TextStyle

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for text styles.
 */
object TextStyleSerializer : KSerializer<TextStyle> {

    private val surrogateSerializer = TextStyleDto.serializer()

    override val descriptor: SerialDescriptor get() = surrogateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: TextStyle) {
        // No need to support encoding
    }

    override fun deserialize(decoder: Decoder): TextStyle {
        // The DTO's defaults fill in any absent keys before conversion.
        return surrogateSerializer.deserialize(decoder).toStyle()
    }
}
