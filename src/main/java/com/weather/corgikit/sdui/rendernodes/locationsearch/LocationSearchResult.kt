/*
 * Pairs a display string and context name with a Location, plus whether it is already saved.
 */
package com.weather.corgikit.sdui.rendernodes.locationsearch

import com.weather.location.model.Location

data class LocationSearchResult (
    val displayString: String,
    val contextName: String,
    val location: Location,
    val isSavedLocation: Boolean
)
