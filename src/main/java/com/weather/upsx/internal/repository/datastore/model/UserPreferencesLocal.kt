/*
 * Holds user preferences as stored locally and maps them onto the public UserPreferences model.
 * Locale, units, the autoplay flags and map settings have defaults, while locations and favorite
 * components must be supplied.
 */
package com.weather.upsx.internal.repository.datastore.model

import com.weather.upsx.model.FavoriteWeatherComponent
import com.weather.upsx.model.Location
import com.weather.upsx.model.MapSettings
import com.weather.upsx.model.UserPreferences

/**
 * Locally stored user preferences, convertible to the API model.
 */
internal data class UserPreferencesLocal(
    val locale: String = "en-US",
    val units: UserPreferences.Units = UserPreferences.Units.English,
    val locations: List<Location>,
    val favoriteWeatherComponents: List<FavoriteWeatherComponent>,
    val isVideoAutoplayEnabled: Boolean = false,
    val isBreakingNewsAutoplayEnabled: Boolean = false,
    val mapSettings: MapSettings? = null,
) {
    /**
     * Copies each field across by name, with nothing transformed.
     */
    fun toApiModel(): UserPreferences = UserPreferences(
        locale = locale,
        units = units,
        locations = locations,
        favoriteWeatherComponents = favoriteWeatherComponents,
        mapSettings = mapSettings,
        isVideoAutoplayEnabled = isVideoAutoplayEnabled,
        isBreakingNewsAutoplayEnabled = isBreakingNewsAutoplayEnabled,
    )

    /**
     * Only mapSettings counts: the result is true when it is non-null, whatever the other fields
     * hold.
     */
    fun isClearableDataPresent(): Boolean {
        var hasClearableData = false
        if (this.mapSettings != null) {
            hasClearableData = true
        }
        return hasClearableData
    }
}
