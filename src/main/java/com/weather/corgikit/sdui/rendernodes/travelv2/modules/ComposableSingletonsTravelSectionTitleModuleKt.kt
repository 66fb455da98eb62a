/*
 * Three composables each render TravelSectionTitle with fixed title keys and 24dp horizontal
 * padding. They differ only in title, in whether a see-all call-to-action text is passed, and in
 * which no-op click handler they remember.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun renderLongTitle() {
    // remember keeps the same lambda instance across recompositions, so TravelSectionTitle
    // receives a stable onClick.
    val onSeeAll = remember { { emptyActionLongTitle() } }
    TravelSectionTitle(
        title = "TravelHub:longTitle",
        ctaText = "TravelHub:seeAll",
        onClick = onSeeAll,
        modifier = Modifier.padding(horizontal = 24.dp),
    )
}

@Composable
fun renderOtherUpcomingTripsWithSeeAll() {
    val onSeeAll = remember { { emptyActionWithSeeAll() } }
    TravelSectionTitle(
        title = "TravelHub:otherUpcomingTrips",
        ctaText = "TravelHub:seeAll",
        onClick = onSeeAll,
        modifier = Modifier.padding(horizontal = 24.dp),
    )
}

@Composable
fun renderOtherUpcomingTrips() {
    // ctaText is null here, yet a click handler is still supplied.
    val onSeeAll = remember { { emptyActionWithoutSeeAll() } }
    TravelSectionTitle(
        title = "TravelHub:otherUpcomingTrips",
        ctaText = null,
        onClick = onSeeAll,
        modifier = Modifier.padding(horizontal = 24.dp),
    )
}

/**
 * Click targets with empty bodies, so a click has no effect.
 */
private fun emptyActionLongTitle() {}
private fun emptyActionWithSeeAll() {}
private fun emptyActionWithoutSeeAll() {}
