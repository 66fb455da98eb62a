package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate

/** The lookup result for one calendar flight event. */
sealed interface CalendarFlightResolution {
    /** The flight legs resolved for the event. */
    data class Resolved(val legs: List<TravelFlightCandidate>) : CalendarFlightResolution {
        /**
         * Wraps a single candidate as a one-leg list, so legs is always a list.
         */
        constructor(candidate: TravelFlightCandidate) : this(listOf(candidate))
    }

    /** Several candidates from which a choice is needed. */
    data class NeedsChoice(val candidates: List<TravelFlightCandidate>) : CalendarFlightResolution

    /** The lookup failed with [error]; such results are not cached. */
    data class Failed(val error: Throwable) : CalendarFlightResolution

    /** No matching flight was found. */
    data object NotFound : CalendarFlightResolution

    /** Not looked up: the suggestion lies past the lookup cap of one scan. */
    data object Deferred : CalendarFlightResolution
}
