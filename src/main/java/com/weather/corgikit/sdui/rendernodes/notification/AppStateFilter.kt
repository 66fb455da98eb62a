/*
 * Groups location, language, country, locale and selection data into one value compared field by
 * field.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Only currentLocation, savedLocations and deviceLanguage must be passed; both maps default to
 * empty persistent maps and both strings to blank.
 */
data class AppStateFilter(
    val currentLocation: AppState.Location?,
    val savedLocations: List<AppState.Location>,
    val deviceLanguage: String,
    val notificationSelections: PersistentMap<String, Boolean> = persistentMapOf(),
    val geoIPCountry: String = "",
    val deviceLocale: String = "",
    val onboardingLocationSelections: PersistentMap<String, AppState.Location> = persistentMapOf()
)
