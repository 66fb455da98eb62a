package com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle

/**
 * Where a trip sits in its lifecycle, computed from the [Trip], flight statuses and the current time.
 */
enum class TripState {
    /** No trip available. */
    Preview,

    /** A trip exists but has no flight, or its departure/arrival time is unknown. */
    UpcomingNoFlight,

    /** Departure is more than [TripWindows.ACTIVE_DAYS] out. */
    UpcomingWithFlight,

    /** Within [TripWindows.ACTIVE_DAYS] of the departure. */
    ActiveDeparting,

    /** Departed, not landed, before the final arrival. */
    ActiveArriving,

    /** Final leg landed or final arrival time has passed. */
    Arrived,
}
