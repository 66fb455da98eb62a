/*
 * Wraps the view-model as a (String) -> Unit and passes every query string through unchanged,
 * empty or not.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

// Routes the airline query into the view-model's `onAirlineQueryChanged`.
private class AirlineQueryChangedFunction(
    private val viewModel: TravelAddFlightViewModel,
) : Function1<String, Unit> {
    override fun invoke(query: String) = viewModel.onAirlineQueryChanged(query)
}
