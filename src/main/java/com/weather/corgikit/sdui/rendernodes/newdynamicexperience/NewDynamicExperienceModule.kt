/*
 * Composables for a tabbed dynamic screen. NewDynamicExperienceModule gives its content a shared
 * experiment instance. TabsWithContent builds a pager whose page count follows `tabs` and keeps it
 * in step with `selectedIndex`. It draws a top tab column, unless the bottom nav bar is enabled,
 * in which case BottomTabsLayer draws chiclet tabs that slide by `slideProgress`. The tab layers
 * and the sticky layer all write the measured height of their tab row into one shared `tabsHeight`
 * state, so the last layout pass wins. The composition locals declared here publish nav-bar
 * measurements, page colors and selection state to descendants.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.experiments.CombinedTopNavExperimentLocal
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarColorMode
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarMode
import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabs
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.view.LocalHourlyIMDisplayed
import com.weather.corgikit.view.LocalIMDisplayed
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.helios.AdUnit
import com.weather.helios.ui.AdModule
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

/**
 * Tag for every debug log line written in this file.
 */
private const val TAG = "NewDynamicExperience"

// Nav bar heights
internal val COMPACT_NAVBAR_HEIGHT = 60.dp
internal val VARIANT_EXTRA_PADDING = 20.dp

/**
 * Callback notified of header height changes.
 */
val LocalHeaderHeightCallback = compositionLocalOf<((Dp) -> Unit)?> { null }

/***** Top Nav Bar Heights */
/**
 * Measured top nav bar height, provided by [TabsWithContent].
 */
val LocalTopNavBarHeight = compositionLocalOf { 0.dp }

/**
 * Top scrim height.
 */
val LocalTopScrimHeight = compositionLocalOf { 0.dp }

/**
 * Scrim color of the current page.
 */
val LocalPageScrimColor = compositionLocalOf<Color> { Color.Unspecified }

/**
 * Whether this pager page is the current (settled) page.
 */
val LocalIsCurrentPagerPage = compositionLocalOf { true }

/**
 * ID of the currently selected sub-tab.
 * Null when no tab is selected.
 */
val LocalCurrentSubTabId = compositionLocalOf<String?> { null }

/**
 * Whether the currently selected page should be treated as visible.
 */
val LocalNewArchIsCurrentPageVisible = compositionLocalOf { true }

/**
 * Dynamic header color scheme reported by the nav bar.
 */
val LocalDynamicNavBarColorScheme = compositionLocalOf<State<String?>> {
    // Outside a provider, this default returns a fresh state holding null, so readers get null
    // rather than failing.
    mutableStateOf(null)
}

/**
 * Entry point. It provides one experiment instance to the whole subtree, then renders the content
 * with the name, id and modal it was given.
 */
@Composable
fun NewDynamicExperienceModule(
    _id: String,
    _name: String,
    navBar: SduiNodeDefinition,
    headers: List<SduiNodeDefinition>,
    isSticky: Boolean?,
    modal: Modal? = LocalModal.current,
    logger: Logger? = get<Logger>(),
) {
    // Remembered with no keys, so the same instance survives recompositions and is only recreated
    // when this module leaves the composition.
    val localExperiment = remember { CombinedTopNavExperimentLocal() }
    CompositionLocalProvider(
        LocalTopNavColumnExperiment provides localExperiment,
    ) {
        // Arguments are positional, so their order must match the content function's parameters.
        // An explicit null modal or logger falls back to `LocalModal` or the Koin-provided logger.
        NewDynamicExperienceModuleContent(
            _name,
            _id,
            isSticky,
            headers,
            modal ?: LocalModal.current,
            navBar,
            logger ?: get(),
        )
    }
}

/**
 * Sticky layer. It reports its own height into `tabsHeight` and shows a sticky ad for the current
 * tab, unless the relevant IM is currently displayed.
 */
@Composable
internal fun NewDynamicExperienceSticky(
    modifier: Modifier,
    topPadding: Dp,
    tabsHeight: MutableState<Dp>,
    uiState: UiState,
    logger: Logger,
) {
    val density = LocalDensity.current
    // True only while the user has no subscriptions. It is read through a lambda, so the ad module
    // sees the latest value when it asks.
    val showAds = rememberAppStateValue { !hasSubscriptions() }
    val isInForeground = LocalModalStatus.current.isInForeground.collectAsState()

    // Any state other than `UiState.Success` falls back to: not the today tab, index 0 and no tab.
    // A null tab yields a null ad unit further down.
    val isTodayTab = (uiState as? UiState.Success)?.isTodaySelected ?: false
    val currentIndex = (uiState as? UiState.Success)?.selectedIndex ?: 0
    val currentTab = (uiState as? UiState.Success)?.subTab

    val globalModifier =
        modifier
            .padding(bottom = topPadding)
            // Used by Tabs to adjust the height of parent container
            .onSizeChanged {
                // Because this follows the padding modifier, the reported height excludes the
                // bottom `topPadding`.
                tabsHeight.value = with(density) { it.height.toDp() }
            }

    Box(
        modifier = globalModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val isHourlyIMTab = (uiState as? UiState.Success)?.isHourlyIMTab ?: false
        val isHourlyIMSticky = LocalHourlyIMDisplayed.current.value

        // On the today tab, the ad hides while `LocalIMDisplayed` is displayed. On other tabs it
        // hides only when the tab is an hourly IM tab and the hourly IM is displayed. A tab that
        // is neither always shows the ad.
        val isTabRecompositionHappened =
            if (isTodayTab) {
                LocalIMDisplayed.current.value.displayed
            } else {
                isHourlyIMTab && isHourlyIMSticky.displayed
            }

        // The sticky ad is hidden while the IM is displayed for the current tab
        if (isTabRecompositionHappened.not()) {
            // Show Sticky Ad
            val imDisplayed = LocalIMDisplayed.current.value.displayed
            // The message lambda is only built if the logger evaluates it.
            logger.d(TAG, LoggingMetaTags.module) {
                "show sticky Ad, currentIndex=$currentIndex, isTodayTab=$isTodayTab, IMDisplayed=$imDisplayed"
            }

            // Providers are passed instead of values, so the ad reads subscription and foreground
            // status at the moment it checks.
            StickyAd(
                Modifier,
                currentTab,
                { showAds.value },
                { isInForeground.value },
                logger,
            )
        }
    }
}

/**
 * Bottom tab row. It is pushed down by a fraction of its own height plus `offsetPadding`, so it
 * can slide out of view.
 */
@Composable
internal fun BottomTabsLayer(
    modifier: Modifier,
    tabs: List<SubTab>,
    tabTitles: List<String>,
    selectedIndex: Int,
    onTabSelected: (String?, Int) -> Unit,
    onSelectedIndexesChanged: ((List<Int>) -> Unit)?,
    data: SubtabShelfData?,
    onClick: () -> Unit,
    tabsHeight: MutableState<Dp>,
    bottomPadding: Dp,
    offsetPadding: Dp,
    slideProgress: Float,
    logger: Logger,
    onTabBoundsChanged: ((IntRect) -> Unit)?,
    onTabsBoundsChanged: ((IntRect) -> Unit)?,
) {
    val density = LocalDensity.current
    // Example: with 48dp tabs, 12dp offset padding and progress 0.5, the row moves down 30dp.
    // Progress 0 leaves it in place, and 1 moves it 60dp. An offset does not change the measured
    // size, so the height written back below does not feed into this value.
    val slideOffset = (tabsHeight.value + offsetPadding) * slideProgress
    logger.d(TAG, LoggingMetaTags.module) {
        "Tab positioning: slideProgress=$slideProgress, slideOffset=$slideOffset, bottomPadding=$bottomPadding"
    }

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(bottom = bottomPadding)
                .offset(y = slideOffset),
    ) {
        // A tap index is mapped to the tab id with `getOrNull`. An index past the end of `tabs`
        // reports a null id but still passes the index.
        ChicletSubTabs(
            tabTitles.toImmutableList(),
            selectedIndex,
            { index -> onTabSelected(tabs.getOrNull(index)?.id, index) },
            Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    tabsHeight.value = with(density) { coordinates.size.height.toDp() }
                    // Window bounds are rounded to whole pixels and reported on every positioning
                    // pass, including during a slide.
                    onTabBoundsChanged?.invoke(coordinates.boundsInWindow().roundToIntRect())
                },
        )
    }
}

/**
 * Sticky ad for one sub-tab, framed on the ad background color with 5dp above and below.
 */
@Composable
private fun StickyAd(
    modifier: Modifier = Modifier,
    tab: SubTab?,
    showAdsProvider: () -> Boolean,
    isInForegroundProvider: () -> Boolean,
    logger: Logger,
) {
    // Keyed only on the slot name, so the ad unit is rebuilt when the slot name changes.
    val adUnit by remember(tab?.slotName) {
        derivedStateOf {
            // A null tab or null slot name gives a null ad unit. The ad module then receives a
            // null slot and a null path.
            tab?.slotName?.let { slotName ->
                AdUnit(
                    slotName = slotName,
                    adUnitOverride = tab.adUnitOverride,
                )
            }
        }
    }

    DisposableViewModelTree(adUnit) {
        Box(
            modifier
                .fillMaxWidth()
                .background(appColors.adBackground),
            contentAlignment = Alignment.Center,
        ) {
            logger.d(TAG, LoggingMetaTags.module) { "sticky composition of adUnit $adUnit" }
            AdModule(
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                slotName = adUnit?.slotName,
                adPath = adUnit?.adUnitOverride,
                logger = logger,
                isSticky = true,
                shouldShowAd = showAdsProvider,
                isInForeground = isInForegroundProvider,
            )
        }
    }
}

/**
 * Pager plus a top tab column. The pager is offset down by `topPadding`. Child measurements flow
 * out through `tabsHeight`, the bound callbacks and `LocalTopNavBarHeight`.
 */
@Composable
internal fun TabsWithContent(
    tabs: List<SubTab>,
    headers: List<SduiNodeDefinition?>,
    selectedIndex: Int,
    tabIds: List<String>,
    tabColors: List<Color>,
    onTabSelected: (String?, Int) -> Unit,
    onTabClicked: (String?, Int) -> Unit,
    onSelectedIndexesChanged: ((List<Int>) -> Unit)? = null,
    data: SubtabShelfData?,
    onClick: () -> Unit,
    tabsHeight: MutableState<Dp>,
    topPadding: Dp,
    contentPadding: Dp,
    pageScrims: SnapshotStateMap<Int, MutableFloatState>,
    onPageChanged: (PagerState) -> Unit,
    onPageIndexChanged: (Int) -> Unit,
    backgroundColor: Color,
    logger: Logger,
    onTabBoundsChanged: ((IntRect) -> Unit)? = null,
    onTabsBoundsChanged: ((IntRect) -> Unit)? = null,
    pageColors: List<Color> = emptyList(),
    pageFlags: List<Boolean> = emptyList(),
    isBottomNavbarEnabled: Boolean = false,
    isSubAdNav: Boolean = false,
    pullState: PullToRefreshState,
    isRefreshing: Boolean,
    onRefreshChanged: ((Boolean) -> Unit)?,
) {
    val density = LocalDensity.current
    // Height of the top nav bar
    val navBarCompactHeight = remember { mutableStateOf(0.dp) }

    // `initialPage` applies only when the pager state is first created; later changes to
    // `selectedIndex` move the pager through observePagerState below. The page count is read lazily, so it follows changes
    // to `tabs`.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { tabs.size })

    // Runs after every successful composition, so `onPageChanged` receives the pager state on each
    // recomposition, not only when the page changes.
    SideEffect {
        onPageChanged(pagerState)
        logger.d(TAG, LoggingMetaTags.module) { "tabOffset=$topPadding, tabsHeightState=${tabsHeight.value}" }
    }

    // Reports page changes, moves the pager to the selected tab and reports the pages the user
    // swipes to
    LaunchedEffect(pagerState, selectedIndex) {
        // Restarts whenever `selectedIndex` changes, cancelling the previous observer before the
        // pager is moved to the new index.
        observePagerState(pagerState, selectedIndex, onPageIndexChanged, tabs, onTabClicked)
    }

    // --- Build the pager layout ---
    val pagerModifier =
        Modifier
            .fillMaxSize()
            .offset(y = topPadding)
            .testTagId("newDynamicExperienceLayout")

    Box(
        modifier = pagerModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Expose actual nav bar height to children
        CompositionLocalProvider(
            LocalTopNavBarHeight provides navBarCompactHeight.value,
        ) {
            // `TabsWithContentPager` returns a composable lambda, which is invoked at once. Its
            // positional arguments must keep the declared order.
            TabsWithContentPager(
                isRefreshing,
                pullState,
                { refreshing -> onRefreshChanged?.invoke(refreshing) },
                pagerState,
                tabs,
                headers,
                logger,
                pageScrims,
                pageColors,
                pageFlags,
                isSubAdNav,
            )()
        }

        // With the bottom nav bar the tabs are drawn at the bottom, so the tab column is not
        // composed and its height is pinned to `contentPadding`. This keeps `LocalTopNavBarHeight`
        // from staying at zero. The write sits in a SideEffect so state is not changed during
        // composition.
        if (isBottomNavbarEnabled) {
            SideEffect {
                navBarCompactHeight.value = contentPadding
            }
        } else {
            Column(
                modifier =
                    Modifier
                        .background(backgroundColor)
                        .onSizeChanged {
                            // The measured column includes the leading spacer. For example, a 40dp
                            // `contentPadding` above 48dp tabs publishes 88dp as the nav bar
                            // height.
                            navBarCompactHeight.value = with(density) { it.height.toDp() }
                        },
            ) {
                // Spacer must be the first element in order to have a non zero initial height
                Spacer(modifier = Modifier.height(contentPadding))
                // The highlighted tab follows `pagerState.currentPage` rather than
                // `selectedIndex`, so it updates as the user swipes. Tabs without an id are passed
                // as an empty string.
                SubTabs(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                val height = coordinates.size.height
                                // Only the tab row height is stored here, without the spacer. This
                                // is unlike the nav bar height measured on the column.
                                tabsHeight.value = with(density) {
                                    height.toDp()
                                }
                                // Window bounds of the tab row, rounded to whole pixels, are
                                // reported on every layout pass.
                                val bounds = coordinates.boundsInWindow().roundToIntRect()
                                onTabBoundsChanged?.invoke(bounds)
                            },
                    selectedIndex = pagerState.currentPage,
                    tabsTitles = tabIds.toImmutableList(),
                    tabsColors = tabColors.toImmutableList(),
                    tabIds = tabs.map { it.id ?: "" }.toImmutableList(),
                    onTabSelected = { tabId, tabIndex ->
                        onTabSelected.invoke(tabId, tabIndex)
                    },
                    data = data,
                    onReset = onClick,
                    subTabBarModeProvider = {
                        SubTabBarMode(
                            textMode = DayNightTextMode.TextMode.LIGHT,
                            colorMode = SubTabBarColorMode.TRANSPARENT_LIGHT_TEXT_SET,
                        )
                    },
                    onShelfBoundsChanged = onTabsBoundsChanged,
                    logger = logger,
                    onIndexesChanged = onSelectedIndexesChanged,
                )
            }
        }
    }
}
