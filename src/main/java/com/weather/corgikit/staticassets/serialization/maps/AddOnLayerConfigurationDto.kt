package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.AddOnLayerConfiguration

/**
 * Only add-on layer DTOs implement this; the serializer turns any other decoded layer into null.
 */
internal sealed interface AddOnLayerConfigurationDto : LayerConfigurationDto {
    override fun toDomain(): AddOnLayerConfiguration

    fun toMoshi(): AddOnLayerConfiguration = toDomain()
}
