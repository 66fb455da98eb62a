/*
 * Converts between persistent ImmutableMap values and kotlinx.serialization's built-in Map
 * serializer, which does all the encoding. Keys and values are handled by the supplied
 * serializers, so the output matches a plain Map<K, V>.
 */
package com.weather.corgikit.staticassets.serialization

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [ImmutableMap] of type [K] to [V].
 */
public class ImmutableMapSerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
) : KSerializer<ImmutableMap<K, V>> {
    private val delegate: KSerializer<Map<K, V>> = MapSerializer(keySerializer, valueSerializer)

    /**
     * Exposing the delegate's descriptor lets formats see an ordinary map structure.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor
    override fun deserialize(decoder: Decoder): ImmutableMap<K, V> = delegate.deserialize(decoder).toImmutableMap()
    /**
     * The value is copied into a standard Map before it is handed to the delegate.
     */
    override fun serialize(encoder: Encoder, value: ImmutableMap<K, V>) { delegate.serialize(encoder, value.toMap()) }
}
