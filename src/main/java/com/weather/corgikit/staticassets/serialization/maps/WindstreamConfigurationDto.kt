package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.WindstreamConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class WindstreamConfigurationDto(
    val directionProduct: String,
    val speedProduct: String,

    val id: String = "windstream",
    val descriptionTKey: String? = null,
    val icon: String? = null,
    val analyticsName: String? = null
) : AddOnLayerConfigurationDto {
    /**
     * Copies each field unchanged with no validation, so null optional values stay null.
     */
    override fun toDomain() = WindstreamConfiguration(
        directionProduct = directionProduct,
        speedProduct = speedProduct,
        id = id,
        descriptionTKey = descriptionTKey,
        icon = icon,
        analyticsName = analyticsName
    )
}
