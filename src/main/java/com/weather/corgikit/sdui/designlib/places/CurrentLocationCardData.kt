/*
 * Immutable state for a current-location card: optional text, icon, tint and place data, plus
 * permission and GPS flags.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.R

/**
 * With no arguments, the card has the lost-location prefix icon, no permissions and GPS off.
 */
data class CurrentLocationCardData(
    val subTitle: String? = null,
    val icon: Int? = null,
    val prefixIconRes: Int = R.drawable.current_location_lost,
    val tintColor: String? = null,
    val locationData: PlaceCardData? = null,
    val hasLocationPermission: Boolean = false,
    val hasBackgroundPermission: Boolean = false,
    val locationPermissionLost: Boolean = false,
    val gpsEnabled: Boolean = false,
)
