/*
 * Serializes ImageScale through ImageScaleDto: decoding reads the surrogate and converts it, while
 * encoding wraps the scale in a surrogate first, so both directions share one serial layout.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.ImageScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ImageScaleSerializer : KSerializer<ImageScale> {
    private val surrogateSerializer = ImageScaleDto.serializer()

    /**
     * Reusing the surrogate descriptor makes the serial shape match ImageScaleDto exactly.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): ImageScale {
        return surrogateSerializer.deserialize(decoder).toImageScale()
    }

    override fun serialize(encoder: Encoder, value: ImageScale) {
        // Only the scale is copied into the surrogate.
        surrogateSerializer.serialize(encoder, ImageScaleDto(value.scale))
    }
}
