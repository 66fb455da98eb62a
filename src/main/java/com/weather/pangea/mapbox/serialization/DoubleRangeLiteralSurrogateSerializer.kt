/*
 * Reads a DoubleRangeLiteralSurrogate by handing the whole decode to NumberRangeSerializer and
 * wrapping its result. The descriptor is reused from that serializer, so the wire shape is exactly
 * NumberRangeSerializer's shape.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DoubleRangeLiteralSurrogateSerializer: KSerializer<DoubleRangeLiteralSurrogate> {
    private val contentSerializer = NumberRangeSerializer

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: DoubleRangeLiteralSurrogate) {
        // TODO
    }

    override fun deserialize(decoder: Decoder): DoubleRangeLiteralSurrogate {
        return DoubleRangeLiteralSurrogate(
            contentSerializer.deserialize(decoder)
        )
    }
}
