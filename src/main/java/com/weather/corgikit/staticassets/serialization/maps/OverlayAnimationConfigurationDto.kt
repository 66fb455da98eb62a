/*
 * Decodes an overlay animation configuration with kotlinx.serialization, reading the past, future
 * and extended layers through LayerConfigurationSerializer, then maps it field for field into the
 * domain OverlayAnimationConfiguration.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to an empty id, null layers and a zero tick
 * interval.
 */
@Serializable
data class OverlayAnimationConfigurationDto(
    val id: String = "",
    @Serializable(with = LayerConfigurationSerializer::class)
    val past: LayerConfiguration? = null,
    @Serializable(with = LayerConfigurationSerializer::class)
    val future: LayerConfiguration? = null,
    @Serializable(with = LayerConfigurationSerializer::class)
    val extended: LayerConfiguration? = null,
    val tickIntervalMinutes: Int = 0,
    val legend: String? = null
) {
    /**
     * The layers pass through as they are, because the DTO already holds domain LayerConfiguration
     * values.
     */
    fun toDomain(): OverlayAnimationConfiguration = OverlayAnimationConfiguration(
        id = id,
        past = past,
        future = future,
        extended = extended,
        tickIntervalMinutes = tickIntervalMinutes,
        legend = legend
    )
}
