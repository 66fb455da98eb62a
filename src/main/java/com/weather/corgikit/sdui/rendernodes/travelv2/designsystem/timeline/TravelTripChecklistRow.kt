package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline

/**
 * One row of the [TravelTripChecklist]. [id] is the row's identity (passed to the tap
 * callback and used as the test-tag suffix), [translationKey] is the key of the default label,
 * and [label], when set, is shown instead of it. Only an [isActionable] row can be tapped.
 *
 * The rows are:
 *  - [CHECKLIST_ROW_CONNECTING_FLIGHT] (`TravelHub:addAConnectingFlight`): an add-intent for
 *    a connecting flight.
 *  - [CHECKLIST_ROW_RETURN_FLIGHT] (`TravelHub:addReturnFlight`): an add-intent for a return
 *    flight. Omitted once a return flight exists.
 *  - [CHECKLIST_ROW_NAME_TRIP] (`TravelHub:nameYourTrip`): present only while the trip can be
 *    named.
 */
data class TravelTripChecklistRow(
    val id: String,
    val translationKey: String,
    val isActionable: Boolean = false,
    val label: String? = null,
)
