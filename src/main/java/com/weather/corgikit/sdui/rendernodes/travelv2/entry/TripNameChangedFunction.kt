/*
 * Wraps the view-model as a (String) -> Unit, handing each trip-name value to onTripNameChanged as
 * given.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

// Routes the trip-name field's value into the view-model's `onTripNameChanged`.
private class TripNameChangedFunction(
    private val viewModel: TravelAddFlightViewModel,
) : Function1<String, Unit> {
    override fun invoke(name: String) = viewModel.onTripNameChanged(name)
}
