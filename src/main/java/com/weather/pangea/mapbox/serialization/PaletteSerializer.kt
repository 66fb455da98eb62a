/*
 * Converts Palette to and from JSON through PaletteSurrogate's generated serializer, so the JSON
 * takes the surrogate's shape: a list of value/color steps plus a PaletteOptions block.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Palette
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A specialized serializer that can serialize [Palette] to and from JSON.
 */
object PaletteSerializer : KSerializer<Palette> {
    /**
     * Computed on each read rather than stored, because surrogateSerializer is declared below and
     * would still be null if read during object initialization.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor
    private val surrogateSerializer = PaletteSurrogate.serializer()

    override fun deserialize(decoder: Decoder): Palette {
        return surrogateSerializer.deserialize(decoder).toCalculatedColor()
    }

    override fun serialize(encoder: Encoder, value: Palette) {
        surrogateSerializer.serialize(encoder, value.toSurrogate())
    }
}
