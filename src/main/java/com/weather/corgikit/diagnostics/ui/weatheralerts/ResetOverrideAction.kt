/*
 * Turns the view model's override reset into a no-argument callback that resets once per call.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

private class ResetOverrideAction(
    private val viewModel: WeatherAlertsLocationsDiagnosticViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.resetOverride()
    }
}
