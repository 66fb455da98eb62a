/*
 * Renders a destination's daily forecast as a vertical list that can be collapsed, inside a
 * server-driven screen. It logs each composition and stops when forecastId is null or blank.
 * Otherwise it works out which geocode to show and asks TravelDestinationForecastViewModel for
 * days for that geocode, day count and trip start date. Only a Content state is drawn. The
 * expanded flag is local UI state that resets when the geocode changes, and each toggle is
 * reported to analytics.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTripForecastToggled
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripForecastGeocode
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripStartDate
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelVerticalDailyForecast
import com.weather.corgikit.view.rememberTranslation
import com.weather.util.logging.Logger

import org.koin.compose.koinInject

private const val TAG = "TravelVerticalDailyForecastModule"
private const val DEFAULT_DAY_COUNT = 7
private const val DEFAULT_COLLAPSED_DAY_COUNT = 4

@Composable
fun TravelVerticalDailyForecastModule(
    _id: String,
    forecastId: String?,
    dayCount: Int?,
    collapsedDayCount: Int?,
    expandLabel: String?,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject()
) {
    // Debug log through every adapter whose filter accepts this tag and the module tags
    val moduleTags = LoggingMetaTags.module
    // The message string is built only when at least one adapter accepts debug output for this
    // tag.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of $TAG with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }
    // The return comes after logging, so a skipped module still records its composition;
    // forecastId is also used as the title.
    if (forecastId.isNullOrBlank()) return

    val navigationParam by NavigationParameters.routeNavigationParamFlow().collectAsState()
    // The composition local wins, then the ViewedGeocodeOverride route parameter, and an empty
    // string is the last fallback.
    val viewedGeocode = LocalTripForecastGeocode.current
        ?: (navigationParam.params[LocalNavigationParam.ViewedGeocodeOverride] as String?) ?: ""
    // Null or non-positive counts fall back to the defaults: dayCount 0 becomes 7, while dayCount
    // 10 stays 10.
    val resolvedDayCount = dayCount?.takeIf { it > 0 } ?: DEFAULT_DAY_COUNT
    val resolvedCollapsedDayCount = collapsedDayCount?.takeIf { it > 0 } ?: DEFAULT_COLLAPSED_DAY_COUNT
    val forecastViewModel = TravelDestinationForecastViewModel.get(
        TravelDestinationForecastViewModelData(
            id = _id,
            geocode = viewedGeocode,
            dayCount = resolvedDayCount,
            startDate = LocalTripStartDate.current
        )
    )

    val forecastState = forecastViewModel.uiState.collectAsState().value
    // Keyed on viewedGeocode, so switching to another destination starts collapsed again.
    val isExpanded = remember(viewedGeocode) { mutableStateOf(false) }
    val resolvedExpandLabel = when {
        expandLabel.isNullOrBlank() -> null
        else -> rememberTranslation(stringKey = expandLabel).value
    }
    val collapseLabel = rememberTranslation(stringKey = "Common:showLess").value

    // Any state other than Content renders nothing.
    if (forecastState is TravelDestinationForecastViewModel.UiState.Content) {
        TravelVerticalDailyForecast(
            title = forecastId,
            days = forecastState.days,
            collapsedCount = resolvedCollapsedDayCount,
            expandLabel = resolvedExpandLabel,
            expanded = isExpanded.value,
            onExpandToggle = {
                isExpanded.value = !isExpanded.value
                analyticsLogger.logTripForecastToggled(expanded = isExpanded.value)
            },
            iconFor = forecastViewModel::iconFor,
            modifier = modifier,
            collapseLabel = collapseLabel,
            isCelsius = forecastState.isCelsius
        )
    }
}
