package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Definable
import com.weather.pangea.core.definedOf
import com.weather.pangea.core.getOrDefault
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for a container with a [Definable]. The contents of the container are [null] when [Undefined] and the
 * contents are serialized normally when [Defined].
 *
 * NOTE: If the defined value is [null] then the value will be serialized to `null` as well.
 */
internal class DefinableSerializer<TypeT>(
    private val contentsSerializable: KSerializer<TypeT>
) : KSerializer<Definable<out TypeT>> {
    /**
     * Reuses the contents' descriptor, so formats see the bare contents' shape.
     */
    override val descriptor: SerialDescriptor
        get() = contentsSerializable.descriptor

    override fun deserialize(decoder: Decoder): Definable<TypeT> =
        if (decoder.decodeNotNullMark()) {
            definedOf(contentsSerializable.deserialize(decoder))
        } else {
            definedOf(decoder.decodeNull())
        }

    override fun serialize(encoder: Encoder, value: Definable<out TypeT>) {
        val rawValue = value.getOrDefault(null)
        if (rawValue == null) {
            encoder.encodeNull()
        } else {
            // This mark must precede the contents so deserialize can detect it with
            // decodeNotNullMark.
            encoder.encodeNotNullMark()
            contentsSerializable.serialize(encoder, rawValue)
        }
    }
}
