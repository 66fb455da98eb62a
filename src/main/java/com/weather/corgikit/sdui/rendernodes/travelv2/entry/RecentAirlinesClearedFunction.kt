/*
 * Wraps the view-model as a () -> Unit; each invocation calls onRecentAirlinesCleared once and
 * keeps no state.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

// Routes clearing the recent airlines into the view-model's `onRecentAirlinesCleared`.
private class RecentAirlinesClearedFunction(
    private val viewModel: TravelAddFlightViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onRecentAirlinesCleared()
}
