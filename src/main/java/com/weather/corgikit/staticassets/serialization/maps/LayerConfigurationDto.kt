/*
 * Sealed base for layer DTOs, each of which converts itself into a domain LayerConfiguration.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.LayerConfiguration

internal sealed interface LayerConfigurationDto {
    fun toDomain(): LayerConfiguration
}
