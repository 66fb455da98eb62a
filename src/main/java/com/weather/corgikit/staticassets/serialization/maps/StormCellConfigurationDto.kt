package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.StormCellConfiguration
import kotlinx.serialization.Serializable

@Serializable
internal data class StormCellConfigurationDto(
    val productId: String,
    val id: String = "storm_cells",
    val descriptionTKey: String? = null,
    val icon: String? = null,
    val analyticsName: String? = null
) : AddOnLayerConfigurationDto {
    override fun toDomain(): StormCellConfiguration {
        // Arguments are passed by position, so this order must track the StormCellConfiguration
        // constructor's parameter order.
        return StormCellConfiguration(
            productId,
            id,
            descriptionTKey,
            icon,
            analyticsName
        )
    }
}
