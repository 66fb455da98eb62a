/*
 * Serializes a calculated color in either of its two forms and reads it back through a surrogate.
 * Decoding goes through CalculatedColorSurrogateSerializer, which picks a palette or literal
 * surrogate from the JSON shape, then converts that surrogate to a CalculatedColor. Encoding
 * writes a literal through ColorSerializer and a palette as its surrogate.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.Palette
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class CalculatedColorSerializer : KSerializer<CalculatedColor> {

    private val surrogateSerializer = CalculatedColorSurrogateSerializer()
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    /**
     * The surrogate serializer inspects JSON content, so decoding needs a JSON decoder.
     */
    public override fun deserialize(decoder: Decoder): CalculatedColor =
        surrogateSerializer.deserialize(decoder).toCalculatedColor()

    public override fun serialize(encoder: Encoder, value: CalculatedColor): Unit =
        when (value) {
            is ColorLiteral -> ColorSerializer.serialize(encoder, value.value)
            is Palette -> PaletteSurrogate.serializer().serialize(encoder, value.toSurrogate())
        }
}
