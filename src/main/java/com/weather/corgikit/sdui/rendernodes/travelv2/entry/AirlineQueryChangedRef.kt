/*
 * Function object that forwards each airline search query string to the view model's
 * onAirlineQueryChanged.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

internal class AirlineQueryChangedRef(private val viewModel: TravelAddFlightViewModel) :
    (String) -> Unit {
    override fun invoke(query: String) = viewModel.onAirlineQueryChanged(query)
}
