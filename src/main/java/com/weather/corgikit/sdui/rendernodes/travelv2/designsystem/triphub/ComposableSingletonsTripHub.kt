/*
 * Four parameterless composables call TripHub with fixed sample stops. Each passes an empty lambda
 * and 24 dp horizontal padding, so they differ only in the stop list, the risk colors and the
 * integer given second.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

@Composable
fun TripHubLayoverContent() {
    // Three stops, each with its own color; the integer 1 is the position of the middle TPA entry
    // in this list.
    TripHub(
        persistentListOf(
            TripHubStop("EWR", "Newark International, departure", appColors.jungle),
            TripHubStop("TPA", "Tampa International, layover", appColors.plains),
            TripHubStop("ALB", "Albany International, arrival", appColors.volcano),
        ),
        1,
        {},
        Modifier.padding(horizontal = 24.dp)
    )
}

@Composable
fun TripHubNoCurrentStopContent() {
    // Both stops leave riskColor at its null default, and -1 matches no position in the two-item
    // list.
    TripHub(
        persistentListOf(
            TripHubStop("EWR", "Newark International, departure"),
            TripHubStop("TPA", "Tampa International, arrival")
        ),
        -1,
        {},
        Modifier.padding(horizontal = 24.dp)
    )
}

@Composable
fun TripHubDepartureContent() {
    TripHub(
        persistentListOf(
            TripHubStop("EWR", "Newark International, departure", appColors.plains),
            TripHubStop("TPA", "Tampa International, arrival", appColors.jungle)
        ),
        0,
        {},
        Modifier.padding(horizontal = 24.dp)
    )
}

@Composable
fun TripHubArrivalContent() {
    TripHub(
        persistentListOf(
            TripHubStop("EWR", "Newark International, departure", appColors.jungle),
            TripHubStop("TPA", "Tampa International, arrival", appColors.volcano)
        ),
        1,
        {},
        Modifier.padding(horizontal = 24.dp)
    )
}
