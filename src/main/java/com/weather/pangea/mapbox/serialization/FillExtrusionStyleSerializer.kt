/*
 * Lets FillExtrusionStyle be decoded through FillExtrusionStyleDto. The descriptor and the
 * decoding both come from the DTO's generated serializer, and the decoded DTO is then converted
 * with toStyle.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.FillExtrusionStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FillExtrusionStyleSerializer : KSerializer<FillExtrusionStyle> {
    private val surrogateSerializer: KSerializer<FillExtrusionStyleDto> = FillExtrusionStyleDto.serializer()

    /**
     * Because the DTO's descriptor is reused, the decoder expects the DTO's field layout.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    // Writes nothing; this serializer only decodes.
    override fun serialize(encoder: Encoder, value: FillExtrusionStyle) = Unit

    override fun deserialize(decoder: Decoder): FillExtrusionStyle =
        surrogateSerializer.deserialize(decoder).toStyle()
}
