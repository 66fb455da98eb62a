package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.finalArrivalLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.toTripEntityUiModel
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.routeLabel
import com.weather.upsx.model.Trip

/**
 * Separator between origin and destination in a trip label built from the trip's legs.
 */
internal const val TRAVEL_TRIP_CODE_SEPARATOR = " - "

/**
 * Resolves the user-facing trip display name. Priority order:
 *  1. [navTripName] — the name passed via navigation.
 *  2. The trip document's own `trip.name`.
 *  3. Origin + destination from the trip's legs.
 *  4. Empty string.
 */
internal fun travelTripDisplayName(navTripName: String?, trip: Trip?): String {
    // Blank navigation names fall through to the next source instead of producing an empty label.
    navTripName?.takeIf { it.isNotBlank() }?.let { return it }
    trip?.name?.takeIf { it.isNotBlank() }?.let { return it }
    val origin = trip?.departureLeg()?.departure
    val destination = trip?.finalArrivalLeg()?.arrival
    // With origin "A" and destination "B" this gives "A - B"; if one end is missing or blank only
    // the other is shown with no separator, and none gives "".
    return listOfNotNull(origin, destination)
        .filter { it.isNotBlank() }
        .joinToString(TRAVEL_TRIP_CODE_SEPARATOR)
}

/**
 * `true` when the trip document has no name of its own and the non-blank [navTripName] differs
 * from the trip's route label.
 */
internal fun travelTripShowsTripToTitle(navTripName: String?, trip: Trip?): Boolean {
    // A trip with its own name shows that name, so no extra title is needed.
    if (trip == null || !trip.name.isNullOrBlank()) return false
    val label = navTripName?.takeIf { it.isNotBlank() } ?: return false
    // False when the navigation name equals the route label built from the same trip, so that
    // label is not shown twice.
    return label != trip.toTripEntityUiModel(label).routeLabel()
}
