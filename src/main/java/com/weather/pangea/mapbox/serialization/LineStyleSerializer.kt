/*
 * Reads a LineStyle by decoding a LineStyleDto with its generated serializer and converting the
 * result with toStyle. The descriptor is taken from that serializer, so formats see the DTO's
 * field names and defaults.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LineStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LineStyleSerializer : KSerializer<LineStyle> {
    private val surrogateSerializer: KSerializer<LineStyleDto> = LineStyleDto.serializer()

    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: LineStyle) {
        // Intentionally writes nothing; only deserialization is supported.
    }

    override fun deserialize(decoder: Decoder): LineStyle = surrogateSerializer.deserialize(decoder).toStyle()
}
