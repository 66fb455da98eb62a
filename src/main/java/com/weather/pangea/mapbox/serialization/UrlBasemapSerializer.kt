/*
 * Writes a UrlBasemap as a bare string by delegating to the built-in String serializer, so its
 * basemap value appears in the output without any wrapping object.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UrlBasemapSerializer : KSerializer<UrlBasemap> {
    private val stringSerializer = String.serializer()

    /**
     * Reusing the String descriptor makes formats treat this type as a primitive string.
     */
    override val descriptor: SerialDescriptor
        get() = stringSerializer.descriptor

    override fun deserialize(decoder: Decoder): UrlBasemap = UrlBasemap(stringSerializer.deserialize(decoder))

    override fun serialize(encoder: Encoder, value: UrlBasemap) = stringSerializer.serialize(encoder, value.basemap)
}
