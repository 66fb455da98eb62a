/*
 * Holds a serialized severe-outlook layer entry and maps it to the domain
 * SevereOutlookConfiguration.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.SevereOutlookConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class SevereOutlookConfigurationDto(
    val productId: String,
    val id: String = "severe_outlook"
) : LayerConfigurationDto {
    /**
     * Copies both fields unchanged, so input without an id gets the default.
     */
    override fun toDomain(): SevereOutlookConfiguration = SevereOutlookConfiguration(
        productId = productId,
        id = id
    )
}
