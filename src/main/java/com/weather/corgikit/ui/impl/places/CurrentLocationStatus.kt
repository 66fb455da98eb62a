/*
 * Holds the current-location state for the places page; every field defaults to absent or false.
 */
package com.weather.corgikit.ui.impl.places

import com.weather.corgikit.context.AppState

public data class CurrentLocationStatus(
    val location: AppState.Location? = null,
    val context: String? = null,
    val gpsOn: Boolean = false,
    val hasPermission: Boolean = false,
    val hasBackgroundPermission: Boolean = false,
)
