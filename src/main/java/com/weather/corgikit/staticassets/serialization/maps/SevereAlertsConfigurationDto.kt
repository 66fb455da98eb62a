/*
 * Holds a serialized severe-alerts add-on layer entry and turns it into the domain
 * SevereAlertsConfiguration.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.SevereAlertsConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class SevereAlertsConfigurationDto(
    val productId: String,
    val id: String = "severe_alerts",
    val descriptionTKey: String? = null,
    val icon: String? = null,
    val analyticsName: String? = null
) : AddOnLayerConfigurationDto {
    /**
     * Copies every field unchanged, so optional fields absent from the input stay null and a
     * missing id keeps its default.
     */
    override fun toDomain(): SevereAlertsConfiguration = SevereAlertsConfiguration(
        productId = productId,
        id = id,
        descriptionTKey = descriptionTKey,
        icon = icon,
        analyticsName = analyticsName
    )
}
