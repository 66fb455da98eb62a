/*
 * Map display settings parsed by MapSettingsJsonAdapter, with a default for every property so any
 * missing JSON key falls back; style defaults through MapStyle's default getter to Light.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences

@JsonClass(generateAdapter = true)
data class MapSettings(
    val isCorrupted: Boolean = false,
    val message: String = "",

    // User selected settings
    val animationSpeed: Double = 1.0,
    val autoplay: Boolean = false,
    val opacity: Int = 100,
    val roadOverlay: RoadOverlay = RoadOverlay.Above,
    val style: MapStyle = MapStyle.Light.default,

    // Local Only Settings
    val localOnlyPreferences: LocalOnlyPreferences = LocalOnlyPreferences("radar"),
)
