@file:JvmName("TravelPopulatedStateKt")

package com.weather.corgikit.sdui.rendernodes.youtabs

import kotlinx.collections.immutable.ImmutableList

/**
 * Distinct trips across the agenda, counting each trip id once.
 */
fun ImmutableList<AgendaDateGroup>.distinctTripCount(): Int =
    flatMap { it.items }
        .filterIsInstance<AgendaItem.Trip>()
        .map { it.data.tripId }
        .distinct()
        .size

/** Maps the render-ready trip count to the agenda shape. */
fun travelPopulatedState(tripCount: Int): TravelPopulatedState =
    when {
        // Zero and negative counts also land here, so an empty agenda gets the single-trip shape
        // with filler.
        tripCount <= 1 -> TravelPopulatedState.SingleWithFiller
        // Exact match only; three or more trips fall through to grouped headers.
        tripCount == 2 -> TravelPopulatedState.TwoCards
        else -> TravelPopulatedState.GroupedWithHeaders
    }

/** "Add a trip" CTA copy: string key and fallback text. */
const val TRAVEL_ADD_TRIP_CTA_KEY = "TravelHub:addATrip"
const val TRAVEL_ADD_TRIP_CTA_FALLBACK = "Add a trip"
