/*
 * Converts PaletteStepList to and from JSON through PaletteStepListSurrogate's generated
 * serializer, building the surrogate before encoding and rebuilding the step list after decoding.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.PaletteStepList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A specialized serializer that can serialize [PaletteStepList] to and from JSON.
 */
object PaletteStepListSerializer : KSerializer<PaletteStepList> {
    /**
     * A getter for the same reason as in PaletteSerializer: surrogateSerializer is only
     * initialized further down, so reading it here must wait until first access.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor
    private val surrogateSerializer = PaletteStepListSurrogate.serializer()

    override fun deserialize(decoder: Decoder): PaletteStepList {
        return surrogateSerializer.deserialize(decoder).toPaletteStepList()
    }

    override fun serialize(encoder: Encoder, value: PaletteStepList) {
        surrogateSerializer.serialize(encoder, value.toSurrogate())
    }
}
