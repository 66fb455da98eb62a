/*
 * Decodes a raw JSON element into a DTO chosen among add-on layer types and maps it to the domain
 * model; encoding goes through encodeLayer.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.AddOnLayerConfiguration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

internal object AddOnLayerConfigurationSerializer : KSerializer<AddOnLayerConfiguration?> {
    override val descriptor = JsonElement.serializer().descriptor.nullable

    /**
     * Only a Json decoder passes the cast, and a decoded DTO that is not an add-on one yields
     * null.
     */
    override fun deserialize(decoder: Decoder): AddOnLayerConfiguration? =
        (decoder as JsonDecoder).run {
            (decodeLayerDto(decodeJsonElement(), addOnLayerTypes) as? AddOnLayerConfigurationDto)?.toMoshi()
        }

    override fun serialize(encoder: Encoder, value: AddOnLayerConfiguration?) {
        encodeLayer(encoder, value)
    }
}
