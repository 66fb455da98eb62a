/*
 * Exposes fixed composable lambdas that each call TravelTripChecklist with rows from
 * tripChecklistRows and an empty second lambda. They differ only in the arguments passed to
 * tripChecklistRows.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline

import androidx.compose.runtime.Composable

// Composable content rendering the trip checklist in its preview states.
internal object TravelTripChecklistPreviewContent {

    /**
     * Passes false as the first tripChecklistRows argument, where checkedChecklist passes true.
     */
    val uncheckedChecklist: @Composable () -> Unit =
        {
            TravelTripChecklist(
                tripChecklistRows(false),
                {},
            )
        }

    val checkedChecklist: @Composable () -> Unit =
        {
            TravelTripChecklist(
                tripChecklistRows(true),
                {},
            )
        }

    /**
     * Keeps the false flag of the unchecked preview and also passes showTripName with a fixed trip
     * name.
     */
    val namedTripChecklist: @Composable () -> Unit =
        {
            TravelTripChecklist(
                tripChecklistRows(false, canNameTrip = true, tripName = "Hawaii honeymoon"),
                {},
            )
        }

    /**
     * Makes the same call as uncheckedChecklist.
     */
    val defaultChecklist: @Composable () -> Unit =
        {
            TravelTripChecklist(
                tripChecklistRows(false),
                {},
            )
        }
}
