package com.weather.corgikit.staticassets.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Map whose values are never null; for example {"a":1,"b":null} decodes to a map holding only "a".
 */
object NonNullAnyMapSerializer : KSerializer<Map<String, Any>> {
    private val delegate: KSerializer<Map<String, Any?>> =
        MapSerializer(String.serializer(), AnyValueSerializer)

    /**
     * Shares the delegate's descriptor, so the format matches a plain String-keyed map.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): Map<String, Any> {
        return delegate
            .deserialize(decoder)
            .mapNotNull { (key, value) ->
                // Entries with `null` values are dropped from the resulting map.
                value?.let { key to it }
            }
            .toMap()
    }

    override fun serialize(encoder: Encoder, value: Map<String, Any>) {
        // No need to do extra at-runtime checks or conversions:
        // a `Map<String, Any>` is serialized the same as a `Map<String, Any?>`
        delegate.serialize(encoder, value)
    }
}
