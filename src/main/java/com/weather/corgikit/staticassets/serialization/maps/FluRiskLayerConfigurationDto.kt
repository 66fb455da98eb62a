package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.FluRiskLayerConfiguration
import kotlinx.serialization.Serializable

@Serializable
internal data class FluRiskLayerConfigurationDto(
    val id: String,
    val productId: String,
) : LayerConfigurationDto {

    override fun toDomain() = FluRiskLayerConfiguration(
        id = id,
        productId = productId,
    )
}
