/*
 * Pairs a searched Location with its name, context and saved flag.
 */
package com.weather.corgikit.ui.impl.places

import com.weather.location.model.Location

public data class PlaceSearchMatch(
    val location: Location,
    val name: String,
    val context: String,
    val isSaved: Boolean,
)
