/*
 * The defaults give an empty query, null matches, a default location status and no location
 * chosen.
 */
package com.weather.corgikit.ui.impl.places

import kotlinx.collections.immutable.ImmutableList

public data class PlacesSearchUiState(
    val query: String = "",
    val matches: ImmutableList<PlaceSearchMatch>? = null,
    val currentLocation: CurrentLocationStatus = CurrentLocationStatus(),
    val locationChosen: Boolean = false,
)
