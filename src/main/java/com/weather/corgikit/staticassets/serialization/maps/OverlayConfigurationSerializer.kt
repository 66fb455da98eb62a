package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.OverlayConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OverlayConfigurationSerializer : KSerializer<OverlayConfiguration> {
    private val delegate = OverlayConfigurationDto.serializer()

    /**
     * Sharing the DTO's descriptor keeps the wire format identical to OverlayConfigurationDto.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): OverlayConfiguration = delegate
        .deserialize(decoder)
        .toDomain()

    override fun serialize(encoder: Encoder, value: OverlayConfiguration) {
        return delegate.serialize(encoder, value.toDto())
    }
}
