/*
 * Renders one lazy-list row: the element at the given index becomes a headline for AlertRow, and
 * both click callbacks hand that same headline to the view model, as the search location or the
 * current location.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.weather.corgikit.network.alerts.WeatherAlertHeadline

private class AlertItemContent(
    private val items: List<*>,
    private val viewModel: WeatherAlertsLocationsDiagnosticViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every element of items must be a WeatherAlertHeadline and index must be in range, or
        // this line throws.
        val headline = items[index] as WeatherAlertHeadline
        AlertRow(
            headline = headline,
            onSearchLocationClick = {
                viewModel.setAsSearchLocation(headline)
            },
            onCurrentLocationClick = {
                viewModel.setAsCurrentLocation(headline)
            },
        )
    }
}
