/*
 * Turns the view model's load-more request into a no-argument callback that requests once per
 * call.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

private class LoadMoreAlertsAction(
    private val viewModel: WeatherAlertsLocationsDiagnosticViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadMoreAlerts()
    }
}
