/*
 * Carries map settings as loosely typed JSON fields and converts them to and from the MapSettings
 * model. Every field is nullable, so partial payloads still parse. toApiModel fills gaps with
 * speed 1.0, autoplay off and opacity 100. It resolves the road overlay and style by comparing
 * enum keys without regard to case, so a value that differs from a key only in letter case still
 * matches, while a null value matches none.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.MapSettings
import com.weather.upsx.model.MapStyle
import com.weather.upsx.model.RoadOverlay

@JsonClass(generateAdapter = true)
data class MapSettingsPayload(
    val animationSpeed: Double?,
    val autoplay: Boolean?,
    val opacity: Int?,
    val roadOverlay: String?,
    val style: String?,
) {

    // Unknown or missing keys fall back to the enum's default value
    fun toApiModel(): MapSettings = MapSettings(
        animationSpeed = animationSpeed ?: 1.0,
        autoplay = autoplay ?: false,
        roadOverlay = RoadOverlay.values().firstOrNull { it.key.lowercase() == roadOverlay?.lowercase() }
            ?: RoadOverlay.values().first().default,
        style = MapStyle.values().firstOrNull { it.key.lowercase() == style?.lowercase() }
            ?: MapStyle.values().first().default,
        opacity = opacity ?: 100
    )

    companion object {
        // Stores each enum's key rather than the constant itself, and these are the strings
        // toApiModel looks up again when converting back.
        fun fromApiModel(mapSettings: MapSettings): MapSettingsPayload {
            return MapSettingsPayload(
                animationSpeed =  mapSettings.animationSpeed,
                autoplay =  mapSettings.autoplay,
                opacity =  mapSettings.opacity,
                roadOverlay =  mapSettings.roadOverlay.key,
                style =  mapSettings.style.key
            )
        }
    }
}
