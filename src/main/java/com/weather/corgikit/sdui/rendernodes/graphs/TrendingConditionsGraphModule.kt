/*
 * Renders a server-driven trending-conditions card: a chart of one weather measure, a row of
 * filter pills that switch the measure, and an ad slot below. TrendingConditionsGraphModule reads
 * forecast and observation data from TrendingConditionsGraphViewModel and takes favorites and pill
 * order from ReorderListViewModel. It then picks the chart type, builds the pill list and, by load
 * state, shows a shimmer, a failure card with retry, or RenderModule. The chart type lives in
 * saveable local state, but any selected type held in the app state overwrites it, and pill clicks
 * write to both. getFilterPillKey and getFilterPillValue map a chart type to a unit resource key
 * and to a current-observation value.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.view.LocalResourceProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.FeelsLikeData
import com.weather.corgikit.graphs.data.LowHighData
import com.weather.corgikit.graphs.data.TemperatureData
import com.weather.corgikit.graphs.data.WindData
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCard
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPill
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.combineLoadStates
import com.weather.corgikit.sdui.rendernodes.daily.dailyHeaderShimmerColors
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterRow
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidget
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalCurrentSubTabId
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.graph.PillLabelData
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.ui.AdModule
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.shimmer
import com.weather.util.ui.testTagId
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Log tag shared by every logger call in this file.
 */
private const val TAG = "TrendingConditionsGraphModule"

/**
 * Composes the whole module from server-driven parameters; pageKey sets the navigation target for
 * chart taps, and adSlotName is handed straight to AdModule.
 */
@Composable
fun TrendingConditionsGraphModule(
    _id: String,
    modifier: Modifier,
    initiallySelectedGraph: String,
    pillLabelData: PillLabelData?,
    pageKey: String,
    adSlotName: String?,
    dataFilters: ImmutableList<String>? = null,
    navigation: Navigation = LocalNavigation.current,
    analyticsLogger: AnalyticsLogger = get(),
    logger: Logger = get()
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of TrendingConditionsGraphModule with _id=$_id" }

    // The view model is requested per module _id; a null dataFilters is passed as an empty list,
    // so the view-model data never carries null filters.
    val viewModel = sduiViewModel<TrendingConditionsGraphViewModel>(
        TrendingConditionsGraphViewModelData(_id, dataFilters ?: emptyList())
    )
    val uiState by viewModel.uiState.collectAsState()

    // Supplies the favorite weather components and the pill order used further down.
    val reorderListViewModel = sduiViewModel<ReorderListViewModel>(GenericIdData("ReorderListViewModel"))
    val reorderListAppState = reorderListViewModel.reorderListAppState
    val favoriteWeatherComponents = reorderListAppState.userPrefs?.favoriteWeatherComponents
    logger.d(TAG, LoggingMetaTags.module) { "reorderListAppState=$reorderListAppState" }

    val trendingConditionsAppState = viewModel.trendingConditionsAppState
    // Keep the view model's favorites in step with the reorder list's user preferences
    if (favoriteWeatherComponents != trendingConditionsAppState.userPrefs?.favoriteWeatherComponents) {
        // Runs during composition, so it is called on every composition in which the two favorite
        // lists differ; when both are null nothing is called.
        viewModel.updateUserPreferencesData(favoriteWeatherComponents)
    }

    val units = rememberAppStateValue { upsxUnitsPreference }.value

    val historicalDailyForecastInstanceData = uiState.historicalDailyForecastInstanceData
    val historicalHourlyForecastInstanceData = uiState.historicalHourlyForecastInstanceData
    val currentObservationsInstanceData = uiState.currentObservationsInstanceData
    val hourlyForecastInstanceData = uiState.hourlyForecastInstanceData
    val dailyForecastInstanceData = uiState.dailyForecastInstanceData
    val astronomyInstanceData = uiState.astronomyInstanceData

    // Keyed on _id, so a different module id starts a fresh choice, while the saved value survives
    // configuration changes for the same id.
    var chartType by rememberSaveable(_id) {
        val chartTypes = ChartType.values()
        mutableStateOf(
            chartTypes.firstOrNull {
                // Matching ignores case via Locale.ROOT: an initiallySelectedGraph of "Wind"
                // matches a key "wind"; with no match the first enum constant's default is used.
                it.key.lowercase(Locale.ROOT) == initiallySelectedGraph.lowercase(Locale.ROOT)
            } ?: chartTypes.first().default
        )
    }
    // Any selected type held in the app state replaces the local choice on every composition, so
    // the app state wins over initiallySelectedGraph.
    trendingConditionsAppState.selectedChartType?.let { chartType = it }

    // Rebuilt on each composition from all six view-data sources in uiState, so the chart always
    // reflects the latest loaded data.
    val dataSource = ChartData.fromViewData(
        currentObservationsInstanceData,
        hourlyForecastInstanceData,
        dailyForecastInstanceData,
        historicalHourlyForecastInstanceData,
        historicalDailyForecastInstanceData,
        astronomy = astronomyInstanceData,
    )

    // Decides below whether chart taps carry an hour index.
    val hasSubscriptions by rememberAppStateValue { hasSubscriptions() }
    // Does nothing when pageKey is empty. Low/High taps send a day index; other charts send hour
    // data only to subscribers, and everyone else navigates with no parameters.
    val onGraphClick: (Int, String?) -> Unit = { index, time ->
        if (pageKey.isNotEmpty()) {
            navigation.navigateTo(
                PageKey(pageKey),
                when {
                    // Tapping the third day column gives index 2, which is sent as
                    // SelectedDayIndex "2".
                    chartType == ChartType.LowHigh ->
                        mapOf(LocalNavigationParam.SelectedDayIndex to index.toString())
                    // SelectedHourTime is added only when the tapped point has a time, so the
                    // destination may receive an hour index alone.
                    hasSubscriptions -> buildMap<LocalNavigationParam, String> {
                        put(LocalNavigationParam.SelectedHourIndex, index.toString())
                        if (time != null) {
                            put(LocalNavigationParam.SelectedHourTime, time)
                        }
                    }
                    else -> emptyMap()
                }
            )
        }
    }

    // Turns each stored pill id into a translation key and a ChartType; an id absent from either
    // mapping gives a null half, which is filtered out below.
    val pillsOrderMapping = reorderListAppState.pillsOrder.map {
        ReorderListViewModel.pillsToTranslationKeysMapping[it] to ReorderListViewModel.pillsToChartTypeMapping[it]
    }

    val pillData: List<FilterPillData> = if (pillLabelData == null) {
        emptyList()
    } else {
        // With no stored order, the eight pills appear in this fixed default order.
        val pills = if (pillsOrderMapping.isEmpty()) {
            listOf(
                pillLabelData.temperature to ChartType.Temperature,
                pillLabelData.feelsLike to ChartType.FeelsLike,
                pillLabelData.wind to ChartType.Wind,
                pillLabelData.lowHigh to ChartType.LowHigh,
                pillLabelData.humidity to ChartType.Humidity,
                pillLabelData.dewPoint to ChartType.DewPoint,
                pillLabelData.pressure to ChartType.Pressure,
                pillLabelData.uvIndex to ChartType.UvIndex
            )
        } else {
            pillsOrderMapping
        }
        // Drops pairs with a null label or null type, which is what makes the !! calls below
        // unable to throw.
        pills
            .filter { it.first != null && it.second != null }
            .map { pair ->
                FilterPillData(
                    pair.first!!,
                    null,
                    null,
                    {
                        // Updates local state first, so the chart switches in the same frame, then
                        // records the choice in the view model.
                        chartType = pair.second!!
                        viewModel.setSelectedChartType(chartType)
                        logger.d(TAG, LoggingMetaTags.module) { "onClick chartType: $chartType" }
                        // The click is logged under the module id with the chart type's key.
                        analyticsLogger.logClickEvent(_id, pair.second!!.key)
                    },
                    pair.second!!
                )
            }
    }

    // Pushes the built pill list to the view model whenever pillData is unequal to the previous
    // one.
    LaunchedEffect(pillData) {
        viewModel.setSDUIPillData(pillData)
    }

    // A non-empty reordered list from the app state takes precedence; otherwise the pills built
    // here are shown.
    val filterPillDataList = trendingConditionsAppState.reOrderedPillData.ifEmpty { pillData }

    // When the shown pill list changes, the app state's selected type is applied again so the
    // selection stays on the same chart after a reorder.
    LaunchedEffect(filterPillDataList) {
        trendingConditionsAppState.selectedChartType?.let {
            chartType = it
            logger.d(TAG, LoggingMetaTags.module) {
                "chartType=$chartType\nfilterPillDataList: $filterPillDataList" +
                    "\nreOrderedPillData=${trendingConditionsAppState.reOrderedPillData}"
            }
        }
    }

    val currentSubTabId = LocalCurrentSubTabId.current
    // A null sub-tab id counts as not the today tab; "Today" and "TODAY" both match.
    val isTodayTab = currentSubTabId != null && currentSubTabId.equals("today", ignoreCase = true)
    val isNotLowHigh = chartType != ChartType.LowHigh
    val isLowHigh = chartType == ChartType.LowHigh
    val isTodayLowHigh = isTodayTab && isLowHigh
    // The local horizontal padding applies only on the today tab; elsewhere it is zero.
    val horizontalPadding = if (isTodayTab) {
        LocalHorizontalPadding.current
    } else {
        0.dp
    }

    // Low/High also depends on the historical daily forecast
    val loadState = if (isLowHigh) {
        // Low/High also waits for the historical daily forecast, so its card stays in the shimmer
        // until both states are combined into one.
        combineLoadStates(uiState.loadState, uiState.historicalDailyForecastLoadState)
    } else {
        uiState.loadState
    }

    Column {
        when (loadState) {
            // The shimmer gets the taller placeholder when the today tab shows Low/High, matching
            // the graph height in RenderModule.
            LoadState.Loading -> TrendingConditionsGraphShimmer(modifier, isTodayLowHigh)
            // The retry callback is passed as a method reference, so the failure card calls
            // straight into the view model.
            LoadState.Failed -> FailedToLoadCard(modifier, viewModel::retry)
            // Since isNotLowHigh and isLowHigh are exact opposites, both hideTimes and
            // isTodayFeatured evaluate to isTodayTab.
            LoadState.Content -> RenderModule(
                _id,
                modifier,
                chartType,
                dataSource,
                filterPillDataList,
                onGraphClick,
                trendingConditionsAppState,
                reorderListViewModel,
                hideTimes = isTodayTab && (isNotLowHigh || isLowHigh),
                horizontalPadding = horizontalPadding,
                isTodayFeatured = isTodayTab && (isNotLowHigh || isLowHigh),
                isDailyPillFeaturedToday = isTodayLowHigh
            )
        }

        // Ads are wanted only for users without subscriptions.
        val showAds by rememberAppStateValue { !hasSubscriptions() }
        val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // shouldShowAd and isInForeground are lambdas, so AdModule reads the current state
            // values each time it asks rather than values captured once.
            AdModule(
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .offset(y = 8.dp),
                alignment = Alignment.CenterEnd,
                slotName = adSlotName,
                logger = logger,
                title = LocalResourceProvider.current.string("Weather:advertisement"),
                shouldShowAd = { showAds },
                isInForeground = { isInForeground }
            )
        }
    }
}

/**
 * Draws the chart above the filter pills; it holds no state of its own, so the chart type and pill
 * list come from the caller, and the preview calls it directly with static data.
 */
@Composable
fun RenderModule(
    _id: String,
    modifier: Modifier = Modifier,
    chartType: ChartType,
    dataSource: ChartData,
    filterPillDataList: List<FilterPillData>,
    onGraphClick: ((Int, String?) -> Unit)?,
    trendingConditionsAppState: TrendingConditionsAppState,
    reorderListViewModel: ReorderListViewModel,
    numberOfDays: Int? = 6,
    labelCount: Int = 5,
    hideTimes: Boolean = false,
    hideTimesOverflow: Boolean = false,
    horizontalPadding: Dp = 0.dp,
    isTodayFeatured: Boolean = false,
    isDailyPillFeaturedToday: Boolean = false,
    logger: Logger = get()
) {
    Column(
        modifier = modifier
            .background(appColors.pageBackground)
            .testTagId("trendingConditionsGraphModule")
    ) {
        // Must stay in step with the heights in TrendingConditionsGraphShimmer so the card does
        // not jump when loading ends.
        val graphHeight = (if (isDailyPillFeaturedToday) 216 else 196).dp
        Box(
            modifier = Modifier
                .height(graphHeight)
                .fillMaxWidth()
        ) {
            // Arguments are forwarded to ChartWidget by parameter name, so each value lands on the
            // named parameter it is written against here.
            ChartWidget(
                _id,
                chartType,
                dataSource,
                onGraphClick,
                columns = numberOfDays,
                rows = labelCount,
                showLabels = hideTimes,
                animate = hideTimesOverflow,
                strokeWidth = horizontalPadding,
                showLegend = isTodayFeatured
            )
        }

        if (filterPillDataList.isNotEmpty()) {
            // One flag per pill, all false to start.
            val pillSelection = BooleanArray(filterPillDataList.size) { false }
            // If the current chart type has no pill, the index is -1 and no pill is marked
            // selected.
            val selectedIndex = filterPillDataList.indexOfFirst { it.chartType == chartType }
            if (selectedIndex >= 0) {
                pillSelection[selectedIndex] = true
                logger.d(TAG, LoggingMetaTags.module) { "selectedIndex: $selectedIndex, chartType=$chartType" }
            }
            // The trailing lambda receives FilterRow's selection array and a single-selection
            // flag, and composes one DataFilterPill per entry.
            FilterRow(
                trendingConditionsAppState.showFilterButton,
                true,
                pillSelection,
                LocalHorizontalPadding.current,
                filterPillDataList.map { it.mainTextKey },
                false,
                reorderListViewModel
            ) { selection, isSingleSelection ->
                filterPillDataList.forEachIndexed { index, filterPillData ->
                    selection[index] = index == selectedIndex
                    // Just before this, selection is reset so only selectedIndex is true; the
                    // remembered state is then tied to this pill's position, and the effect copies
                    // a changed flag into it.
                    val isSelected = remember { mutableStateOf(selection[index]) }
                    LaunchedEffect(selection[index]) {
                        isSelected.value = selection[index]
                    }
                    DataFilterPill(
                        Modifier.testTagId("filterPill_$index"),
                        isSelected,
                        labelKey = filterPillData.mainTextKey,
                        valueLabel = filterPillData.valueTextKey,
                        value = filterPillData.valueText,
                        onClick = filterPillData.onClick,
                        onSelected = {
                            logger.d(TAG, LoggingMetaTags.module) {
                                "onSelectionChanged index: $index, selected: ${isSelected.value}"
                            }
                            if (isSingleSelection) {
                                // In single-selection mode a selected pill clears every other
                                // flag, so at most one entry stays true.
                                filterPillDataList.indices.forEach {
                                    selection[it] = it == index
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Placeholder shown while data loads: one rounded graph block and a row of pill-shaped blocks, all
 * shimmering with the daily header colors.
 */
@Composable
private fun TrendingConditionsGraphShimmer(modifier: Modifier = Modifier, isDailyPillFeaturedToday: Boolean = false) {
    // Same 216 dp versus 196 dp choice as the real graph in RenderModule.
    val height = (if (isDailyPillFeaturedToday) 216 else 196).dp

    ShimmerContainer(
        modifier.fillMaxWidth().testTagId("trendingConditionsGraphShimmer"),
        ShimmerConfig(dailyHeaderShimmerColors())
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmer()
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalHorizontalPadding.current),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Four fixed pill placeholders of 72 by 32 dp, regardless of how many pills will
                // load.
                repeat(4) {
                    Box(
                        modifier = Modifier
                            .width(72.dp)
                            .height(32.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .shimmer()
                    )
                }
            }
        }
    }
}

@ScreenClasses
@Composable
fun TrendingConditionsGraphShimmerPreview() {
    // Wraps the shimmer in preview dependencies so it can be composed without the app's real
    // dependency setup.
    PreviewDependencyProvider {
        TrendingConditionsGraphShimmer()
    }
}

@ScreenClasses
@Composable
fun TrendingConditionsGraphShimmerTodayDailyPreview() {
    PreviewDependencyProvider {
        // Shows the taller placeholder used for Low/High on the today tab.
        TrendingConditionsGraphShimmer(isDailyPillFeaturedToday = true)
    }
}

/**
 * Builds ten hourly points for each hourly series and ten days of Low/High data, then renders
 * RenderModule with four pills.
 */
@Composable
fun TrendingConditionsGraphModulePreview() {
    val temperatureData = TemperatureData(
        listOf(
            "2023-05-09T11:00:00-0600", "2023-05-09T12:00:00-0600",
            "2023-05-09T13:00:00-0600", "2023-05-09T14:00:00-0600", "2023-05-09T15:00:00-0600",
            "2023-05-09T16:00:00-0600", "2023-05-09T17:00:00-0600", "2023-05-09T18:00:00-0600",
            "2023-05-09T19:00:00-0600", "2023-05-09T20:00:00-0600"
        ),
        listOf(53, 58, 62, 65, 66, 67, 68, 67, 66, 63),
        listOf("53", "58", "62", "65", "66", "67", "68", "67", "66", "63"),
        listOf(30, 30, 32, 28, 26, 26, 28, 12, 28, 27),
        listOf("0", "10", "25", "40", "1", "100", "0", "0", "0", "0")
    )
    val feelsLikeData = FeelsLikeData(
        listOf(
            "2023-05-09T11:00:00-0600", "2023-05-09T12:00:00-0600",
            "2023-05-09T13:00:00-0600", "2023-05-09T14:00:00-0600", "2023-05-09T15:00:00-0600",
            "2023-05-09T16:00:00-0600", "2023-05-09T17:00:00-0600", "2023-05-09T18:00:00-0600",
            "2023-05-09T19:00:00-0600", "2023-05-09T20:00:00-0600"
        ),
        listOf(53, 58, 62, 65, 66, 67, 68, 67, 66, 63),
        listOf(55, 55, 63, 68, 63, 67, 68, 67, 66, 63),
        listOf("53", "58", "62", "65", "66", "67", "68", "67", "66", "63"),
        listOf(30, 30, 32, 28, 26, 26, 28, 12, 28, 27),
        listOf("0", "10", "25", "40", "1", "100", "0", "0", "0", "0")
    )
    val windData = WindData(
        listOf(
            "2023-05-09T11:00:00-0600", "2023-05-09T12:00:00-0600",
            "2023-05-09T13:00:00-0600", "2023-05-09T14:00:00-0600", "2023-05-09T15:00:00-0600",
            "2023-05-09T16:00:00-0600", "2023-05-09T17:00:00-0600", "2023-05-09T18:00:00-0600",
            "2023-05-09T19:00:00-0600", "2023-05-09T20:00:00-0600"
        ),
        listOf(2, 1, 1, 2, 9, 4, 4, 3, 2, 2),
        listOf("2", "1", "10", "2", "9", "4", "4", "3", "2", "2"),
        listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW", "N", "S"),
        listOf(30, 30, 32, 28, 26, 26, 28, 12, 28, 27),
        listOf("0", "10", "25", "40", "1", "100", "0", "0", "0", "0")
    )
    val lowHighData = LowHighData(
        listOf("09", "10", "11", "12", "13", "14", "15", "16", "17", "18"),
        listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun", "Mon", "Tue", "Wed"),
        54,
        listOf(46, 48, 50, 49, 49, 45, 42, 43, 43, 44),
        listOf("46", "48", "50", "49", "49", "45", "42", "43", "43", "44"),
        listOf(69, 67, 58, 57, 57, 57, 59, 60, 63, 66),
        listOf("69", "67", "58", "57", "57", "57", "59", "60", "63", "66"),
        listOf(30, 30, 32, 28, 26, 26, 28, 12, 28, 27),
        listOf("0", "10", "25", "40", "1", "100", "0", "0", "0", "0")
    )

    // Local state, so clicking a pill in the preview switches the chart.
    var chartType by remember { mutableStateOf(ChartType.Temperature) }

    val filterPillDataList = listOf(
        FilterPillData("Temperature", null, "69\u00b0F", { chartType = ChartType.Temperature }, ChartType.Temperature),
        FilterPillData("Feels Like", null, "69\u00b0F", { chartType = ChartType.FeelsLike }, ChartType.FeelsLike),
        FilterPillData("Wind", null, "5mph", { chartType = ChartType.Wind }, ChartType.Wind),
        FilterPillData("Low/High", null, null, { chartType = ChartType.LowHigh }, ChartType.LowHigh)
    )
    // Only four series are supplied, so only these four pills have data to show.
    val chartData = ChartData(temperatureData, feelsLikeData, windData, lowHighData)

    // The ReorderListViewModel takes its five dependencies from Koin through get().
    RenderModule(
        "",
        Modifier,
        chartType,
        chartData,
        filterPillDataList,
        { _, _ -> },
        TrendingConditionsAppState(),
        ReorderListViewModel(get(), get(), get(), get(), get())
    )
}

/**
 * Returns the resource key of the unit label for a chart type; types not listed, such as Low/High
 * and UV index, have no unit and give null.
 */
fun getFilterPillKey(chartType: ChartType, units: String?): String? = when (chartType) {
    ChartType.Temperature, ChartType.FeelsLike, ChartType.DewPoint -> "Common:degree"
    ChartType.Humidity, ChartType.PrecipChance -> "Common:percent"
    // A units value of "m" picks the kph key; any other value, including null, picks mph, because
    // a null receiver's equals returns false.
    ChartType.Wind ->
        if (units.equals("m")) "Common:kphAbrv" else "Common:mphAbrv"
    ChartType.Pressure -> {
        // A units value of "e" picks the inches-of-mercury key; anything else, null included,
        // picks millibars.
        if (units.equals("e")) "Common:inchesOfMercuryAbrv" else "Common:millibarsAbrv"
    }
    else -> null
}

/**
 * Returns the current observation value for a chart type as text, with the same units switch for
 * pressure as getFilterPillKey.
 */
fun getFilterPillValue(chartType: ChartType, currentObservations: CurrentObservationsInstanceData?, units: String?) =
    when (chartType) {
        // When currentObservations is null the safe call gives null, and toString turns that into
        // the text "null" rather than a null result.
        ChartType.Temperature -> currentObservations?.temperature.toString()
        ChartType.FeelsLike -> currentObservations?.temperatureFeelsLike.toString()
        ChartType.DewPoint -> currentObservations?.temperatureDewPoint.toString()
        ChartType.Humidity -> currentObservations?.relativeHumidity.toString()
        ChartType.Wind -> currentObservations?.windSpeed.toString()
        ChartType.Pressure -> {
            // With units "e" the altimeter reading is shown; otherwise the mean sea-level
            // pressure.
            if (units.equals("e")) currentObservations?.pressureAltimeter.toString()
            else currentObservations?.pressureMeanSeaLevel.toString()
        }

        ChartType.UvIndex -> currentObservations?.uvIndex.toString()
        // Precipitation chance and every type not listed, such as Low/High, return null.
        ChartType.PrecipChance -> null
        else -> null
    }
