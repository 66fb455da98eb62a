package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import kotlinx.collections.immutable.ImmutableList

/**
 * An ambiguous booking row waiting on the user's pick among its [candidates].
 */
data class PendingFlightChoice(
    val rowKey: String,
    val candidates: ImmutableList<TravelFlightCandidate>,
)
