package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.BasemapStyleConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BasemapStyleConfigSerializer : KSerializer<BasemapStyleConfig> {

    private val delegate = BasemapStyleConfigDto.serializer()
    /**
     * Reusing the DTO's descriptor keeps the serialized field layout the same in both directions.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder) =
        delegate.deserialize(decoder).toDomain()

    override fun serialize(encoder: Encoder, value: BasemapStyleConfig) {
        val dto = BasemapStyleConfigDto(
            styleUrl = value.styleUrl,
            regionalStyleUrls = value.regionalStyleUrls,
        )
        delegate.serialize(encoder, dto)
    }
}
