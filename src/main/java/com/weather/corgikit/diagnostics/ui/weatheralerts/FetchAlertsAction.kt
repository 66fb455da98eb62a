/*
 * Turns the view model's alert fetch into a no-argument callback that fetches once per call.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

private class FetchAlertsAction(
    private val viewModel: WeatherAlertsLocationsDiagnosticViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.fetchAlerts()
    }
}
