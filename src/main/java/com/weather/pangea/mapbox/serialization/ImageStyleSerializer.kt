/*
 * Reads an ImageStyle by decoding the ImageStyleDto surrogate and converting the result with
 * toStyle. It also shares that surrogate's descriptor, so the format expects the DTO's fields and
 * defaults.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.visual.ImageStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder


/**
 * Image Style KSerializer
 */
internal object ImageStyleSerializer : KSerializer<ImageStyle> {
    private val surrogateSerializer: KSerializer<ImageStyleDto> = ImageStyleDto.serializer()
    /**
     * Reusing the surrogate's descriptor keeps the format's structural metadata in line with what
     * deserialize actually reads.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): ImageStyle =
        surrogateSerializer.deserialize(decoder).toStyle()

    override fun serialize(encoder: Encoder, value: ImageStyle) { /* ignore */
    }
}
