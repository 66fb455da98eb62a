/*
 * Handles nullable LayerConfiguration values by reading the raw JSON tree and passing it to
 * decodeLayerDto, then converting any resulting DTO. Encoding is handed entirely to encodeLayer.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.LayerConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

internal object LayerConfigurationSerializer : KSerializer<LayerConfiguration?> {

    /**
     * The value is described as a nullable JSON element because the raw tree is read instead of a
     * fixed structure.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor.nullable

    override fun deserialize(decoder: Decoder): LayerConfiguration? {
        // The cast throws for any decoder that is not JSON, so this serializer works only with a
        // JSON format.
        decoder as JsonDecoder
        val dto = decoder.decodeLayerDto(decoder.decodeJsonElement(), null)
        // A null DTO yields a null configuration instead of an exception.
        return dto?.toDomain()
    }

    override fun serialize(encoder: Encoder, value: LayerConfiguration?) = encodeLayer(encoder, value)
}
