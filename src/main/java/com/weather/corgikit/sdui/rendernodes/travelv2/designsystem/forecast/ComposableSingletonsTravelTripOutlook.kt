/*
 * Renders TravelTripOutlook in four states that differ in which optional parts are present. The
 * departure cards use the dark style and the arrival card the light one. A route point pairs a
 * city with a description, a temperature and an icon, and any of these except the city may be
 * null. Together the previews cover full routes, omitted route arguments, explicitly null routes,
 * and partly empty route points with no card description.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.runtime.Composable
import com.weather.corgikit.R

@Composable
/**
 * Composable singletons for travel trip outlook.
 */
private fun drawDepartureOutlook() {
    TravelTripOutlook(
        uniqueId = "TravelHub:departureOutlook",
        type = "Newark, NJ",
        description = "Conditions will be favorable this afternoon into the evening, but a stray shower or thunderstorm cannot be ruled out.",
        dark = true,
        leftRoute = TravelOutlookRoutePoint(
            city = "Newark, NJ",
            description = "Mostly Cloudy",
            temperature = "72°",
            icon = R.drawable.ic_cloud_cover,
        ),
        rightRoute = TravelOutlookRoutePoint(
            city = "Tampa, FL",
            description = "Scattered Thunderstorms",
            temperature = "81°",
            icon = R.drawable.ic_thunderstorm,
        ),
    )
}

@Composable
/**
 * Composable singletons for travel trip outlook.
 */
private fun drawArrivalOutlook() {
    TravelTripOutlook(
        uniqueId = "TravelHub:arrivalOutlook",
        type = "Tampa, FL",
        description = "Arriving in Tampa expect oppressive heat with high humidity and breezy winds, with potential lightning activity requiring caution outdoors.",
        dark = false,
    )
}

@Composable
/**
 * Composable singletons for travel trip outlook.
 */
private fun drawDepartureOutlookNoRoutes() {
    TravelTripOutlook(
        uniqueId = "TravelHub:departureOutlook",
        type = "Newark, NJ",
        description = "Conditions will be favorable this afternoon into the evening, but a stray shower or thunderstorm cannot be ruled out.",
        dark = true,
        leftRoute = null,
        rightRoute = null,
    )
}

@Composable
/**
 * Composable singletons for travel trip outlook.
 */
private fun drawTripOutlookWithIcons() {
    TravelTripOutlook(
        uniqueId = "TravelHub:departureOutlook",
        type = "Newark, NJ",
        description = null,
        dark = true,
        leftRoute = TravelOutlookRoutePoint(
            city = "Newark, NJ",
            description = "Thunderstorms and Windy Conditions Developing Late",
            temperature = null,
            icon = R.drawable.ic_cloud_cover,
        ),
        rightRoute = TravelOutlookRoutePoint(
            city = "Tampa, FL",
            description = null,
            temperature = "81°",
            icon = null,
        ),
    )
}
