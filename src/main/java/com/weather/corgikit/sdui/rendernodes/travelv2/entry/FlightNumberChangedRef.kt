/*
 * Function object passing each edited flight number string straight to the view model's
 * onFlightNumberChanged.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

internal class FlightNumberChangedRef(private val viewModel: TravelAddFlightViewModel) :
    (String) -> Unit {
    override fun invoke(number: String) = viewModel.onFlightNumberChanged(number)
}
