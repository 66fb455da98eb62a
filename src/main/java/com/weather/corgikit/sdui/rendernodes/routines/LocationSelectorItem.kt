/*
 * Immutable value for one selectable location; place id, coordinates and location text may each be
 * null.
 */
package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Equality compares all fields; isCurrentLocation is false unless given.
 */
data class LocationSelectorItem(
    val id: String,
    val displayName: String,
    val contextName: String,
    val placeId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val locationJson: String?,
    val isCurrentLocation: Boolean = false,
)
