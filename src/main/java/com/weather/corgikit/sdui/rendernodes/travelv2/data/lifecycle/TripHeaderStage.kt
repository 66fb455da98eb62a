package com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle

/** Header stage derived from a [TripState]. */
enum class TripHeaderStage {
    /** Trip not yet populated. */
    PreTrip,

    /** Trip exists but has no flight-driven timing. */
    DatesAdded,

    /** Trip has flights and dates. */
    FlightsAndDates,
}
