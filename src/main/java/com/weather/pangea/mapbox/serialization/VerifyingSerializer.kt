/*
 * Wraps another serializer, keeping its descriptor and encoding, and passes each decoded value to
 * a check callback before returning it. If the check throws, decoding fails with that exception.
 * Encoding skips the check.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class VerifyingSerializer<TypeT>(
    private val delegate: KSerializer<TypeT>,
    private val verify: (TypeT) -> Unit,
) : KSerializer<TypeT> {
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): TypeT =
        delegate.deserialize(decoder).also(verify)

    override fun serialize(encoder: Encoder, value: TypeT): Unit =
        delegate.serialize(encoder, value)
}
