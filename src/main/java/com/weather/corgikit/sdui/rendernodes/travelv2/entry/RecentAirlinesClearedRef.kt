/*
 * No-argument function object that calls the view model's onRecentAirlinesCleared each time it is
 * invoked.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

internal class RecentAirlinesClearedRef(private val viewModel: TravelAddFlightViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onRecentAirlinesCleared()
}
