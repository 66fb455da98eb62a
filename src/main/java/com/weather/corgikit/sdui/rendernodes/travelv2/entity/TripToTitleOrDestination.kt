package com.weather.corgikit.sdui.rendernodes.travelv2.entity

/** Translation key of the "trip to {{destination}}" title. */
private const val TRIP_TO_DESTINATION_KEY = "TravelHub:tripToDestination"

/**
 * The resolved "trip to" title [destination], or [fallbackText] when that title did not resolve:
 * it is blank, is still the translation key, or still holds its template placeholder.
 */
fun tripToTitleOrDestination(
    destination: String,
    fallbackText: String,
): String =
    destination.takeIf {
        it.isNotBlank() && it != TRIP_TO_DESTINATION_KEY && !it.contains("{{")
    } ?: fallbackText
