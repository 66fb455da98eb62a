/*
 * Function object sending each edited trip name to the view model's onTripNameChanged.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

internal class TripNameChangedRef(private val viewModel: TravelAddFlightViewModel) :
    (String) -> Unit {
    override fun invoke(name: String) = viewModel.onTripNameChanged(name)
}
