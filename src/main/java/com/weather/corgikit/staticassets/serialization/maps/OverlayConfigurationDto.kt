package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.OverlayConfiguration
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

/**
 * Only labelTKey, description and analyticsName must appear in the input; other missing fields
 * fall back to their defaults, so an entry without zoomLevel becomes 7.0.
 */
@Serializable
internal data class OverlayConfigurationDto(
    val labelTKey: String,
    val description: String,
    val analyticsName: String,
    val id : String = "",
    val thumbnail: String? = null,
    val zoomLevel: Double = 7.0,
    val animations: List<OverlayAnimationConfigurationDto> = emptyList(),
) {
    fun toDomain() = OverlayConfiguration(
        id = id,
        labelTKey = labelTKey,
        description = description,
        analyticsName = analyticsName,
        thumbnail = thumbnail,
        zoomLevel = zoomLevel,
        animations = animations.map { it.toDomain() }.toImmutableList()
    )
}
