package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Adapts a list serializer so a wrapper type is written and read exactly as a plain list of its
 * elements.
 */
private class ListWrapperSerializer<WrapperT, ElementT>(
    private val wrap: (List<ElementT>) -> WrapperT,
    private val unwrap: (WrapperT) -> List<ElementT>,
    elementSerializer: KSerializer<ElementT>
) : KSerializer<WrapperT> {
    private val contentSerializer = ListSerializer(elementSerializer)
    /**
     * The whole list is decoded first, then handed to wrap once.
     */
    override fun deserialize(decoder: Decoder): WrapperT = wrap(contentSerializer.deserialize(decoder))
    /**
     * Reuses the list descriptor, so formats see the wrapper as an ordinary list.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor
    override fun serialize(encoder: Encoder, value: WrapperT) = contentSerializer.serialize(encoder, unwrap(value))
}

/**
 * Wraps this element serializer into a serializer for [WrapperT] that is encoded as a list of elements.
 * The decoded list is wrapped using [wrap], and a value is unwrapped using [unwrap] before it is encoded.
 *
 * @param wrap A function to wrap unwrapped elements after deserialization.
 * @param unwrap A function to unwrap elements before serialization.
 * @return A serializer for [WrapperT].
 */
fun <WrapperT, ElementT> KSerializer<ElementT>.wrapList(
    wrap: (List<ElementT>) -> WrapperT,
    unwrap: (WrapperT) -> List<ElementT>
): KSerializer<WrapperT> = ListWrapperSerializer(wrap, unwrap, this)
