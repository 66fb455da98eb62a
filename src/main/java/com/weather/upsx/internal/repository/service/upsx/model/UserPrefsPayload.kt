/*
 * Converts user preferences between their JSON payload form and the UserPreferences API model, in
 * both directions. Every payload field is nullable: toApiModel fills in defaults ("unknown"
 * locale, empty lists), while fromApiModel writes the Unknown unit as null and leaves out
 * locations tagged "current".
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.UserPreferences

@JsonClass(generateAdapter = true)
internal data class UserPrefsPayload(
    val locale: String?,
    val unit: String?,
    val locations: List<LocationPayload>?,
    val favWeatherComponents: List<FavoriteWeatherComponentPayload>?,
    val mapSettings: MapSettingsPayload?
) {
    /**
     * A null unit string goes straight to Units.fromPrefsStringId, and a null mapSettings stays
     * null on the model.
     */
    fun toApiModel() = UserPreferences(
        locale = locale ?: "unknown",
        units = UserPreferences.Units.fromPrefsStringId(unit),
        locations = locations?.map { it.toApiModel() } ?: emptyList(),
        favoriteWeatherComponents = favWeatherComponents?.map { it.toApiModel() } ?: emptyList(),
        mapSettings = mapSettings?.toApiModel()
    )

    companion object {
        // Units.Unknown becomes a null unit, not its prefsId; a model with no mapSettings sends
        // null for that field.
        fun fromApiModel(userPreferences: UserPreferences) = UserPrefsPayload(
            locale = userPreferences.locale,
            unit = if (userPreferences.units == UserPreferences.Units.Unknown) null else userPreferences.units.prefsId,
            // The "current" location is device-derived and not persisted.
            locations = userPreferences.locations.filter { it.userTag != "current" }.map { LocationPayload.fromApiModel(it) },
            favWeatherComponents = userPreferences.favoriteWeatherComponents.map { FavoriteWeatherComponentPayload.fromApiModel(it) },
            mapSettings = userPreferences.mapSettings?.let { MapSettingsPayload.fromApiModel(it) }
        )
    }
}
