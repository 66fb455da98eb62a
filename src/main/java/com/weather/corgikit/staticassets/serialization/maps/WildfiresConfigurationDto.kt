/*
 * Holds a wildfires map layer's serialized settings and maps them to a WildfiresConfiguration;
 * missing keys fall back to id "wildfires" and null optionals.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.WildfiresConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class WildfiresConfigurationDto(
    val productId: String,
    val id: String = "wildfires",
    val descriptionTKey: String? = null,
    val icon: String? = null,
    val analyticsName: String? = null,
) : AddOnLayerConfigurationDto {
    /**
     * Arguments are positional, so this order must match the domain constructor's parameter order.
     */
    override fun toDomain(): WildfiresConfiguration = WildfiresConfiguration(
        productId,
        id,
        descriptionTKey,
        icon,
        analyticsName,
    )
}
