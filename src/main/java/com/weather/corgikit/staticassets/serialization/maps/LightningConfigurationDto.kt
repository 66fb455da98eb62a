/*
 * Holds a lightning map layer entry read with kotlinx.serialization, where the id defaults to
 * "lightning" and the optional text fields default to null, and turns it into the domain
 * configuration.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.LightningConfiguration
import kotlinx.serialization.Serializable

/**
 * [LightningConfiguration] DTO for lightning map layer data parsing.
 */
@Serializable
data class LightningConfigurationDto(
    val productId: String,
    val id: String = "lightning",
    val descriptionTKey: String? = null,
    val icon: String? = null,
    val analyticsName: String? = null,
) : AddOnLayerConfigurationDto {

    override fun toDomain(): LightningConfiguration =
        LightningConfiguration(productId, id, descriptionTKey, icon, analyticsName = analyticsName)
}
