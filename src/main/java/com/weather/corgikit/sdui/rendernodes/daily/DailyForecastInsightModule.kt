/*
 * Renders a daily forecast insight block from HourlyDailyViewModel state. It shows a shimmer
 * placeholder while loading, then a title, an optional description and the daily table, and
 * nothing at all on failure. The module entry point resolves its loggers from the root Koin scope
 * and writes a debug line on composition. It then looks up the view model by `_id` and passes down
 * a composable provider that collects the view model's `uiState`. DailyForecastInsight and
 * HourlyDailyTable both call that same provider, so they read one state source.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumn
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyTableStyles
import com.weather.corgikit.sdui.designlib.dataviz.modules.HourlyDailyTable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.core.context.GlobalContext

/**
 * Debug log tag, paired with LoggingMetaTags.module when filtering adapters.
 */
private const val TAG = "DailyForecastInsightModule"

/**
 * Picks the layout from `uiState.loadState`. The stateProvider is a composable, so calling it here
 * subscribes this composition to the state, and HourlyDailyTable receives the same provider rather
 * than a snapshot.
 */
@Composable
fun DailyForecastInsight(
    _id: String,
    title: String?,
    modifier: Modifier,
    logger: Logger,
    analyticsLogger: AnalyticsLogger,
    stateProvider: @Composable () -> HourlyDailyViewModel.UI,
) {
    val uiState = stateProvider()
    when (uiState.loadState) {
        LoadState.Loading -> {
            DailyForecastInsightShimmer(modifier = modifier)
        }
        LoadState.Content -> {
            Column(
                modifier = modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title becomes an empty string. The "place" entry comes from
                // `cityAndDistrict` and falls back to an empty string, so the context map always
                // carries that key.
                LocalizedText(
                    text = title ?: "",
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .testTagId("dailyTabHeaderTitle"),
                    args = mapOf("place" to (uiState.cityAndDistrict ?: "")),
                    color = appColors.panther,
                    style = AppTheme.typography.bodyLBold,
                    overflow = TextOverflow.Ellipsis,
                )
                // An empty description is skipped entirely, which avoids an empty text with its
                // 16dp bottom padding between title and table.
                if (uiState.description.isNotEmpty()) {
                    LocalizedText(
                        text = uiState.description,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .testTagId("dailyTabHeaderDescription"),
                        color = appColors.panther,
                        style = AppTheme.typography.bodyLRegular,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The table reuses `_id` as its stateId. It gets zero content padding, so it lines
                // up with the title and description, which sit flush with the module's modifier.
                HourlyDailyTable(
                    _id = _id,
                    logger = logger,
                    analyticsLogger = analyticsLogger,
                    style = HourlyDailyTableStyles.DailyForecast,
                    stateProvider = stateProvider,
                    padding = 0.dp,
                )
            }
        }
        LoadState.Failed -> {
            // Nothing is shown when loading failed.
        }
    }
}

/**
 * Entry point that wires real dependencies and the view model into DailyForecastInsight. The
 * remember call has constant keys, so each logger is fetched from the scope once and reused across
 * recompositions.
 */
@Composable
fun DailyForecastInsightModule(
    _id: String,
    title: String?,
    modifier: Modifier,
    nativeViewDatas: ImmutableList<String>? = null,
    forecastType: TripCardType? = null,
    // Resolved from the root Koin scope when not supplied.
    logger: Logger = GlobalContext.get().scopeRegistry.rootScope.let { scope ->
        remember(null, null) { scope.get<Logger>() }
    },
    analyticsLogger: AnalyticsLogger = GlobalContext.get().scopeRegistry.rootScope.let { scope ->
        remember(null, null) { scope.get<AnalyticsLogger>() }
    },
) {
    // Debug logging is done in two passes. First it checks whether any adapter's filter accepts
    // debug output for this tag and module, so the message is only built when something will log
    // it. Then only the adapters that accept it receive the message with `module.distinct()`.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of DailyForecastInsightModule} with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // The view model is obtained for this `_id`, the trip forecast type and the node's supported
    // view data. The lambda below calls `collectAsState` each time it is invoked, so every caller
    // of the provider observes `uiState` directly.
    val viewModel = HourlyDailyViewModel.get(_id, false, forecastType, nativeViewDatas.orEmpty())
    DailyForecastInsight(
        _id = _id,
        title = title,
        modifier = modifier,
        logger = logger,
        analyticsLogger = analyticsLogger,
        stateProvider = { viewModel.uiState.collectAsState().value }
    )
}

/**
 * Preview of the full module inside PreviewDependencyProvider, so the default Koin lookups for the
 * loggers can resolve.
 */
@ScreenClasses
@Composable
fun DailyForecastInsightModulePreview() {
    PreviewDependencyProvider {
        DailyForecastInsightModule(
            _id = "DailyForecastInsightModulePreview",
            title = "Daily Forecast",
            modifier = Modifier.size(1000.dp)
        )
    }
}

/**
 * Loading placeholder that mimics the content layout: a title bar at 80% width and a description
 * bar at 60% width. These are followed by a row of five 32dp squares and five full-width rows, all
 * drawn in light gray under the shimmer colors from dailyHeaderShimmerColors.
 */
@Composable
private fun DailyForecastInsightShimmer(modifier: Modifier = Modifier) {
    ShimmerContainer(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("dailyForecastInsightShimmer"),
        config = ShimmerConfig(
            colors = dailyHeaderShimmerColors(),
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .fillMaxWidth(0.8f)
                    .background(Color.LightGray, shape = RoundedCornerShape(4.dp))
            )
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth(0.6f)
                    .background(Color.LightGray, shape = RoundedCornerShape(4.dp))
            )
            // Vertical padding of 16dp on this row separates the square placeholders from the bars
            // above and the rows below.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Five square blocks, spaced 16dp apart.
                repeat(5) {
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .background(Color.LightGray, shape = RoundedCornerShape(4.dp))
                    )
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Five full-width 24dp rows, spaced 8dp apart.
                repeat(5) {
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth()
                            .background(Color.LightGray, shape = RoundedCornerShape(4.dp))
                    )
                }
            }
        }
    }
}

/**
 * Preview of the shimmer alone, in a 400dp box.
 */
@ScreenClasses
@Composable
fun DailyForecastInsightShimmerPreview() {
    PreviewDependencyProvider {
        DailyForecastInsightShimmer(modifier = Modifier.size(400.dp))
    }
}

/**
 * Previews four HourlyDailyColumn cells built from DailyHeaderForecastItemData with the
 * DailyForecast styles. Only items 2 and 3 set showLeadingDivider, so the first two render without
 * one. Each cell logs to `Logger.logcat` and has an empty trailing lambda.
 */
@ScreenClasses
@Composable
fun DailyHeaderForecastaInsightItemPreview(){
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        HourlyDailyColumn(
            data = DailyHeaderForecastItemData(),
            selected = false,
            columnIndex = 0,
            logger = Logger.logcat,
            style = HourlyDailyTableStyles.DailyForecast
        ) { }
        HourlyDailyColumn(
            data = DailyHeaderForecastItemData(),
            selected = false,
            columnIndex = 1,
            logger = Logger.logcat,
            style = HourlyDailyTableStyles.DailyForecast
        ) { }
        HourlyDailyColumn(
            data = DailyHeaderForecastItemData(),
            selected = true,
            columnIndex = 2,
            logger = Logger.logcat,
            style = HourlyDailyTableStyles.DailyForecast
        ) { }
        HourlyDailyColumn(
            data = DailyHeaderForecastItemData(),
            selected = true,
            columnIndex = 3,
            logger = Logger.logcat,
            style = HourlyDailyTableStyles.DailyForecast
        ) { }
    }
}
