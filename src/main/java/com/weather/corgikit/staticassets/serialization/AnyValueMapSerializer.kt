/*
 * Serializes string-keyed maps whose values may be of any type by forwarding every call to a
 * kotlinx map serializer that pairs plain string keys with AnyValueSerializer for values.
 */
package com.weather.corgikit.staticassets.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] for [Map<String, Any?>] built on top of [AnyValueSerializer].
 */
object AnyValueMapSerializer : KSerializer<Map<String, Any?>> {
    /**
     * The descriptor, serialize and deserialize all share this one delegate, so encoding and
     * decoding use the same key and value handling.
     */
    private val delegate = MapSerializer(String.serializer(), AnyValueSerializer)

    override val descriptor get() = delegate.descriptor
    override fun serialize(encoder: Encoder, value: Map<String, Any?>) = delegate.serialize(encoder, value)
    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
}
