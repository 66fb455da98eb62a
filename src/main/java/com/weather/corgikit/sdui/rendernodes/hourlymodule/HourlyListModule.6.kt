/*
 * Renders the hourly forecast list for a server-driven UI node, pulling the selected hour from
 * route navigation parameters and handing it to the shared content composable. Each composition
 * switches off sub-tabs, logs, reads the selection, and builds HourlyListViewModelData for the
 * view model. The view model then supplies measured text widths and the upsell, dismissal and
 * load-state flows. The load state is mirrored into the LocalHourlyListFailed flag so enclosing UI
 * can react to a failed load. Everything is then passed to content inside a view-model tree scoped
 * by _id.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.util.ScrollAnalyticsEventListener
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel
import com.weather.corgikit.view.LocalHourlyListFailed
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.util.datetime.TimeFormatProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun HourlyListModule(
    _id: String,
    adSlots: List<AdSlot>?,
    definition: SduiNodeDefinition?,
    items: ImmutableList<SduiNodeDefinition>?,
    supportedViewData: ImmutableList<String>?,
    showFifteenMinuteForecast: Boolean = false,
    upsellBannerText: String = "",
    hourKey: String? = "",
    timeFormatProvider: TimeFormatProvider = get(),
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    repo: StaticAssetsActionsRepo = get(),
) {

    // This runs on every composition, not once, so the sub-tab enabled state from the enclosing
    // LocalSubTabs stays false while this module is shown.
    LocalSubTabs.current.enabled.value = false

    // Logs only to adapters whose filter accepts the tag and module meta tags
    val moduleTags = LoggingMetaTags.module
    // The any() pre-check means the interpolated message is only built when at least one adapter
    // will accept it.
    if (logger.adapters.any { it.filter.d("HourlyListModule", moduleTags) }) {
        val message = "composition of HourlyListModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("HourlyListModule", moduleTags)) {
                adapter.d("HourlyListModule", moduleTags.distinct(), message)
            }
        }
    }

    val selectedIndexStringFromNavigationParams: String?
    val selectedHourTimeFromNavigationParams: String?
    if (LocalTopNavColumnExperiment.current.isWithinExperiment) {
        val navParams by NavigationParameters.routeNavigationParamFlow().collectAsState()
        selectedIndexStringFromNavigationParams = navParams.params[LocalNavigationParam.SelectedHourIndex]
        selectedHourTimeFromNavigationParams = navParams.params[LocalNavigationParam.SelectedHourTime]
    } else {
        val navParams = NavigationParameters.routeNavigationParam()
        selectedIndexStringFromNavigationParams = navParams[LocalNavigationParam.SelectedHourIndex]
        selectedHourTimeFromNavigationParams = navParams[LocalNavigationParam.SelectedHourTime]
    }
    val calledModuleTags = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d("HourlyListModule", calledModuleTags) }) {
        val message = "module HourlyListModule called with selectedIndex=$selectedIndexStringFromNavigationParams selectedHourKey=$selectedHourTimeFromNavigationParams"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("HourlyListModule", calledModuleTags)) {
                adapter.d("HourlyListModule", calledModuleTags.distinct(), message)
            }
        }
    }

    // A missing or non-numeric index becomes null. For example "3" gives 3, while "abc" or an
    // absent key gives null, and content then gets no selected index.
    val selectedIndex = selectedIndexStringFromNavigationParams?.toIntOrNull()

    // A null adSlots or supportedViewData list is turned into an empty list, but items stays
    // nullable and is passed on unchanged.
    val viewModelData = HourlyListViewModelData(
        id = _id,
        adSlots = adSlots ?: emptyList(),
        timeFormatProvider = timeFormatProvider,
        additionalModules = items,
        supportedViewData = supportedViewData ?: emptyList(),
        showFifteenMinuteForecast = showFifteenMinuteForecast,
    )

    val viewModel = sduiViewModel<HourlyListViewModel>(data = viewModelData)

    // These four measurements are computed during composition and passed down to content: the
    // widest time, precipitation chance, temperature and wind text of the rows, so the row
    // columns line up.
    val maxTimeWidth = viewModel.measureLongestString { it.hourlyData.time }.dp
    val maxPrecipWidth = viewModel.measureLongestString { it.hourlyData.precipChance }.dp
    val maxTempWidth = viewModel.measureLongestString { it.hourlyData.temperature }.dp
    val maxWindWidth = viewModel.measureLongestString {
        "${it.hourlyData.wind} ${it.hourlyData.windDirectionCardinal}"
    }.dp

    val showPremiumUpsell = viewModel.showPremiumUpsell.collectAsStateWithLifecycle()
    val isDismissed = viewModel.isUpsellBannerDismissed.collectAsStateWithLifecycle()
    val loadState = viewModel.loadState.collectAsStateWithLifecycle()
    val hourlyListFailed = LocalHourlyListFailed.current

    // The effect is keyed on the load state, so it reruns only when that value changes. The flag
    // becomes true only for Failed and is reset to false for any other state, so it always tracks
    // the latest load.
    LaunchedEffect(loadState.value) {
        hourlyListFailed.value = loadState.value == HourlyListViewModel.LoadState.Failed
    }

    // Initialize the smart ratings ViewModel
    val smartRatingsViewModel = koinViewModel<SmartRatingsPromptViewModel>()

    // Two hour keys reach content separately: hourKey is the time read from navigation parameters,
    // and hourKeyParam is this node's own argument, which defaults to an empty string rather than
    // null.
    DisposableViewModelTree(_id) {
        content(
            id = _id,
            viewModel = viewModel,
            items = items,
            definition = definition,
            selectedIndex = selectedIndex,
            hourKey = selectedHourTimeFromNavigationParams,
            hourKeyParam = hourKey,
            repo = repo,
            analyticsLogger = analyticsLogger,
            smartRatingsViewModel = smartRatingsViewModel,
            maxTimeWidth = maxTimeWidth,
            maxPrecipWidth = maxPrecipWidth,
            maxTempWidth = maxTempWidth,
            maxWindWidth = maxWindWidth,
            showPremiumUpsell = showPremiumUpsell,
            loadState = loadState,
            isUpsellBannerDismissed = isDismissed,
            upsellText = upsellBannerText,
        )
    }
}

/**
 * The list for the current load state: nothing while loading, the failed card with a retry on
 * failure, else the rows under a header that shows the date of the first visible row, the node's
 * additional modules after the rows and the fifteen-minute upsell floating at the bottom. The
 * selected hour (hourKey from navigation, else this node's hourKeyParam) is scrolled to below the
 * header, and the smart ratings prompt learns once the list is scrolled a third of the way.
 */
@Composable
private fun content(
    id: String,
    viewModel: HourlyListViewModel,
    items: ImmutableList<SduiNodeDefinition>?,
    definition: SduiNodeDefinition?,
    selectedIndex: Int?,
    hourKey: String?,
    hourKeyParam: String?,
    repo: StaticAssetsActionsRepo,
    analyticsLogger: AnalyticsLogger,
    smartRatingsViewModel: SmartRatingsPromptViewModel,
    maxTimeWidth: Dp,
    maxPrecipWidth: Dp,
    maxTempWidth: Dp,
    maxWindWidth: Dp,
    showPremiumUpsell: State<Boolean>,
    loadState: State<HourlyListViewModel.LoadState>,
    isUpsellBannerDismissed: State<Boolean>,
    upsellText: String,
) {
    when (loadState.value) {
        HourlyListViewModel.LoadState.Loading -> Unit
        HourlyListViewModel.LoadState.Failed -> FailedToLoadCard(onRetry = viewModel::retry)
        HourlyListViewModel.LoadState.Content -> {
            val rows = viewModel.hourlyDataList
            val lazyListState = rememberLazyListState()
            val headerHeightPx = remember { mutableIntStateOf(0) }
            val numberOfRows = remember { derivedStateOf { rows.size } }
            val wasMiddleReached = remember { mutableStateOf(false) }
            val onClickPremiumUpsell = remember(repo) {
                { repo.actions.value.navigateToPremiumUpsell.invoke() }
            }

            ScrollAnalyticsEventListener(lazyListState, id, analyticsLogger)

            LaunchedEffect(selectedIndex, hourKey) {
                selectedHourScroll(
                    selectedIndex,
                    rows,
                    hourKey ?: hourKeyParam.orEmpty(),
                    lazyListState,
                    0,
                    headerHeightPx,
                )
            }
            LaunchedEffect(lazyListState) {
                trackMiddleReached(
                    lazyListState,
                    0,
                    numberOfRows,
                    { smartRatingsViewModel.setMiddleReached(true) },
                    wasMiddleReached,
                )
            }

            Box(contentAlignment = Alignment.TopStart) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background),
                    state = lazyListState,
                ) {
                    items(rows.size) { index ->
                        HourlyListItemView(
                            rowIndex = index,
                            item = rows[index],
                            isExpanded = viewModel.isExpanded,
                            premiumUpsell = definition,
                            analyticsLogger = analyticsLogger,
                            id = id,
                            onClickPremiumUpsell = onClickPremiumUpsell,
                            onClickRow = viewModel::onClickRow,
                            maxTimeWidth = maxTimeWidth,
                            maxPrecipWidth = maxPrecipWidth,
                            maxTempWidth = maxTempWidth,
                            maxWindWidth = maxWindWidth,
                        )
                    }
                    items.orEmpty().forEach { module ->
                        item { Render(module) }
                    }
                }
                HourlyListHeader(
                    modifier = Modifier.onSizeChanged { headerHeightPx.intValue = it.height },
                    headerTextProvider = {
                        rows.getOrNull(lazyListState.firstVisibleItemIndex)?.header.orEmpty()
                    },
                )
                FloatingUpsellOverlay(
                    isVisible = showPremiumUpsell.value && !isUpsellBannerDismissed.value &&
                        upsellText.isNotBlank(),
                    upsellText = upsellText,
                    onCtaClick = onClickPremiumUpsell,
                    onDismiss = viewModel::dismissUpsellBanner,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }
    }
}
