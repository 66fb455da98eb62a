/*
 * Holds one place as shown in a location list, with its current and saved flags.
 */
package com.weather.corgikit.sdui.designlib.location

import com.weather.corgikit.context.AppState

data class LocationDisplayItem(
    val placeId: String,
    val displayName: String,
    val contextName: String,
    val isCurrent: Boolean,
    val isSaved: Boolean,
    val location: AppState.Location,
)
