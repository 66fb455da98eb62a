/*
 * Collapses the six trip lifecycle states into three header stages, grouping every flight-timed
 * state under one stage.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle

/** Maps a resolved [TripState] to a header stage. */
fun TripState.toHeaderStage(): TripHeaderStage = when (this) {
    TripState.Preview -> TripHeaderStage.PreTrip
    TripState.UpcomingNoFlight -> TripHeaderStage.DatesAdded
    // This `when` is an expression with no else branch, so any new TripState entry fails
    // compilation here until it is mapped.
    TripState.UpcomingWithFlight,
    TripState.ActiveDeparting,
    TripState.ActiveArriving,
    TripState.Arrived,
    -> TripHeaderStage.FlightsAndDates
}
