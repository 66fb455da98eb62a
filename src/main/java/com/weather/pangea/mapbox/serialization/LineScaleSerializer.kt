/*
 * Serializes LineScale through the LineScaleDto surrogate: decoding reads a LineScaleDto and
 * converts it, while encoding copies width, offset and blur into a new LineScaleDto.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LineScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LineScaleSerializer : KSerializer<LineScale> {
    private val surrogateSerializer: KSerializer<LineScaleDto> = LineScaleDto.serializer()
    override fun deserialize(decoder: Decoder): LineScale {
        return surrogateSerializer.deserialize(decoder).toLineScale()
    }

    override fun serialize(encoder: Encoder, value: LineScale) {
        surrogateSerializer.serialize(encoder, LineScaleDto(value.width, value.offset, value.blur))
    }

    /**
     * Reusing the surrogate's descriptor keeps the declared structure identical to the fields
     * actually written and read.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor
}
