/*
 * Reads a DoubleLiteralSurrogate by decoding a plain Double with the built-in Double serializer
 * and wrapping the result.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [KSerializer] implementation for the [DoubleLiteralSurrogate]
 */
internal object DoubleLiteralSurrogateSerializer: KSerializer<DoubleLiteralSurrogate> {
    private val contentSerializer = Double.serializer()

    /**
     * The descriptor is borrowed from the Double serializer, so formats treat the value as a bare
     * number and not as an object.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor
    override fun serialize(encoder: Encoder, value: DoubleLiteralSurrogate) {
        // TODO
    }

    override fun deserialize(decoder: Decoder): DoubleLiteralSurrogate {
        return DoubleLiteralSurrogate(contentSerializer.deserialize(decoder))
    }

}
