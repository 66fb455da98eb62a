/*
 * Turns setSearchText into a one-argument callback that passes each text to the view model
 * unchanged.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

private class SetSearchTextAction(
    private val viewModel: WeatherAlertsLocationsDiagnosticViewModel,
) : (String) -> Unit {

    override fun invoke(text: String) {
        viewModel.setSearchText(text)
    }
}
