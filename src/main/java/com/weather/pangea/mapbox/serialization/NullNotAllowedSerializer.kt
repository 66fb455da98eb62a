/*
 * Serializes NullForUndefined as its contents alone, so an explicit null in the input is refused
 * rather than read as undefined.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class NullNotAllowedSerializer<TypeT : Any>(
    private val contentsSerializable: KSerializer<TypeT>,
) : KSerializer<NullForUndefined<TypeT>> {
    /**
     * Sharing the contents' descriptor makes the wrapper look exactly like the wrapped type to the
     * format.
     */
    override val descriptor: SerialDescriptor
        get() = contentsSerializable.descriptor

    override fun deserialize(decoder: Decoder): NullForUndefined<TypeT> {
        // decodeNotNullMark is false for a null token, so a null fails here with
        // IllegalArgumentException.
        require(decoder.decodeNotNullMark()) { "Null not supported" }
        return NullForUndefined(contentsSerializable.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: NullForUndefined<TypeT>) {
        value.value?.let { contentsSerializable.serialize(encoder, it) }
    }
}
