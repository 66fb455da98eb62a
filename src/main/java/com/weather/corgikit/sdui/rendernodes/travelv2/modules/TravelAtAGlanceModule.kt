/*
 * Shows an at-a-glance travel card. It first logs the composition and skips blank titles. It then
 * reads the viewed-place override from the route navigation parameters and gets a forecast view
 * model keyed by module id, place and day count. Once content arrives, it shows the first day's
 * narrative, high and low labels and condition icon; the empty and loading states draw nothing.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelAtAGlance
import com.weather.corgikit.view.rememberTranslation
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "TravelAtAGlanceModule"
/**
 * Day count sent to the view model; only the first returned day is displayed.
 */
private const val SHARED_DAY_COUNT = 7
private const val TEMPERATURE_ARG = "value"

@Composable
fun TravelAtAGlanceModule(
    _id: String,
    title: String?,
    visible: Boolean?,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject()
) {
    // Debug log of the composition, sent only to adapters whose filter accepts it
    val moduleTags = LoggingMetaTags.module
    // The any check means the message string is built only when at least one adapter accepts the
    // debug entry.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of TravelAtAGlanceModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }
    // Returning here, before navigation is collected or the view model is obtained, means a null
    // or blank title renders nothing.
    if (title.isNullOrBlank()) return

    val navigationParams = NavigationParameters.routeNavigationParamFlow()
        .collectAsState().value
    // Without an override the place id is empty.
    val placeId = navigationParams.params[LocalNavigationParam.ViewedGeocodeOverride] ?: ""
    val viewModel: TravelDestinationForecastViewModel =
        TravelDestinationForecastViewModel.get(
            TravelDestinationForecastViewModelData(_id, placeId, SHARED_DAY_COUNT)
        )
    val uiState by viewModel.uiState.collectAsState()
    // A null visible counts as visible; only an explicit false hides the temperature row.
    val isVisible = visible != false
    when (val state = uiState) {
        is TravelDestinationForecastViewModel.UiState.Empty -> Unit

        is TravelDestinationForecastViewModel.UiState.Content -> {
            // With no days, the description is empty and both labels and the icon are null.
            val today = state.days.firstOrNull()
            TravelAtAGlance(
                title = title,
                narrative = today?.narrative ?: "",
                modifier = modifier,
                showTemperatures = isVisible,
                primaryText = today?.let {
                    rememberTranslation(
                        stringKey = "TravelHub:atAGlanceHigh",
                        args = mapOf(TEMPERATURE_ARG to "${it.high.toInt()}°"),
                    ).value
                },
                secondaryText = today?.let {
                    rememberTranslation(
                        stringKey = "TravelHub:atAGlanceLow",
                        args = mapOf(TEMPERATURE_ARG to "${it.low.toInt()}°"),
                    ).value
                },
                iconRes = today?.iconCode?.let(viewModel::iconFor),
            )
        }

        is TravelDestinationForecastViewModel.UiState.Loading -> Unit
    }
}
