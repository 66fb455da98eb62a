package com.weather.corgikit.sdui.rendernodes.travelv2.model

import com.weather.corgikit.context.AppState

/** A place: name, context, category icon and location. */
data class TravelPlaceItem(
    val placeId: String,
    val name: String,
    val context: String,
    val iconKind: TravelPlaceIconKind,
    val location: AppState.Location,
)
