/*
 * Serializes PolygonScale through PolygonScaleDto as a surrogate: encoding copies both stroke
 * values into a new DTO, and decoding reads a DTO and converts it back.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.PolygonScale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PolygonScaleSerializer : KSerializer<PolygonScale> {
    private val surrogateSerializer = PolygonScaleDto.serializer()
    /**
     * Reusing the DTO's descriptor keeps the declared schema matching what serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): PolygonScale =
        surrogateSerializer.deserialize(decoder).toPolygonScale()

    override fun serialize(encoder: Encoder, value: PolygonScale) {
        surrogateSerializer.serialize(encoder, PolygonScaleDto(value.strokeWidth, value.strokeBlur))
    }
}
