package com.weather.corgikit.sdui.rendernodes.travelv2.model

import com.weather.corgikit.context.AppState

/** A trip destination: place id, name, context and location. */
data class TravelPreviewTrip(
    val placeId: String,
    val name: String,
    val context: String,
    val location: AppState.Location,
)
