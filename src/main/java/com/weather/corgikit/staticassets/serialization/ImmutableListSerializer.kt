/*
 * Converts between persistent ImmutableList values and kotlinx.serialization's built-in List
 * serializer, which does all the encoding. The wire format is therefore identical to that of a
 * plain List<T>.
 */
package com.weather.corgikit.staticassets.serialization

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [ImmutableList] of type [T].
 */
public class ImmutableListSerializer<T>(elementSerializer: KSerializer<T>) : KSerializer<ImmutableList<T>> {
    private val delegate: KSerializer<List<T>> = ListSerializer(elementSerializer)

    /**
     * Reusing the delegate's descriptor keeps the schema and element kind the same as for List<T>,
     * so formats treat both types alike.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor
    /**
     * The delegate decodes into an ordinary List, which is then converted to an ImmutableList.
     */
    override fun deserialize(decoder: Decoder): ImmutableList<T> = delegate.deserialize(decoder).toImmutableList()
    override fun serialize(encoder: Encoder, value: ImmutableList<T>) { delegate.serialize(encoder, value.toList()) }
}
