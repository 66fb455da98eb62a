/*
 * Serializes a SourceReference as a plain string holding its id, and rebuilds one by wrapping a
 * decoded string, so a reference appears in encoded data exactly like a string value.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceReferenceSerializer : KSerializer<SourceReference> {
    private val contentSerializer = String.serializer()

    /**
     * Reusing the String descriptor makes the schema describe the reference as a string primitive
     * rather than as an object with fields.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: SourceReference) {
        contentSerializer.serialize(encoder, value.id)
    }

    override fun deserialize(decoder: Decoder) = SourceReference(contentSerializer.deserialize(decoder))
}
