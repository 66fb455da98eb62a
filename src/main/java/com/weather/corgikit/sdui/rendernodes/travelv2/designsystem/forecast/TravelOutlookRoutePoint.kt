package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

/** One stop in the outlook route. */
data class TravelOutlookRoutePoint(
    val place: String,
    val condition: String? = null,
    val temperature: String? = null,
    val iconRes: Int? = null,
)
