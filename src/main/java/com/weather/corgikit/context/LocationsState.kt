/*
 * Holds the app's location context as an immutable Moshi-serializable value: current and viewed
 * locations may be null, and the saved and recent lists default to empty.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class LocationsState(
    val currentLocation: AppState.Location? = null,
    val viewedLocation: AppState.Location? = null,
    val savedLocations: ImmutableList<AppState.Location> = persistentListOf(),
    val recentLocations: ImmutableList<AppState.Location> = persistentListOf()
)
