/*
 * Renders a weekly low/high forecast module. It reads the viewed-geocode override from the route
 * navigation parameters and looks up a view model keyed by the module id and that geocode. Once
 * the state is Content, it builds chart data from current observations and the daily and
 * historical forecasts, then passes seven days to TravelLowHighForecast. Loading and Empty render
 * nothing.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelLowHighForecast
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.takeDays
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get

private const val FORECAST_DAY_COUNT = 7

private const val TAG = "TravelWeeklyForecastModule"

/**
 * Shows the daily lows and highs of the next [FORECAST_DAY_COUNT] days for the viewed location.
 * Nothing is shown while [name] is null or blank.
 */
@Composable
fun TravelWeeklyForecastModule(
    _id: String,
    name: String?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    // Logging runs before the name check, so every composition is logged even when nothing is
    // drawn.
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of $TAG with _id=$_id"
    }

    if (name.isNullOrBlank()) return

    val navEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    // When no override is set, the geocode becomes an empty string, which still forms part of the
    // view-model key.
    val overrideGeocode = navEvent.params[LocalNavigationParam.ViewedGeocodeOverride] as String?
    val viewedGeocode = overrideGeocode.orEmpty()

    // The key pairs the module id with the geocode, so a changed override produces a different
    // lookup key.
    val readyKey = TravelLowHighForecastViewModelData(_id, viewedGeocode)
    val viewModel = TravelLowHighForecastViewModel.get(readyKey)

    val uiState by viewModel.uiState.collectAsState()
    when (val current = uiState) {
        is TravelLowHighForecastViewModel.UiState.Content -> {
            val chartData = ChartData.fromViewData(
                currentObservations = current.currentObservations,
                dailyForecast = current.dailyForecast,
                historicalDailyForecast = current.historicalDailyForecast,
            )
            // Only the first FORECAST_DAY_COUNT (7) entries of the low/high series reach the
            // chart.
            TravelLowHighForecast(
                _id = _id,
                title = name,
                lowHigh = chartData.lowHigh.takeDays(FORECAST_DAY_COUNT),
                modifier = modifier,
            )
        }
        is TravelLowHighForecastViewModel.UiState.Loading,
        is TravelLowHighForecastViewModel.UiState.Empty -> Unit
    }
}
