/*
 * Lays out the main experience screen: a collapsible header, a navigation bar, an optional sub-tab
 * bar, a paged body and a sticky ad, all passed as slots to ExpandableHeader. The selected sub-tab
 * comes from the navigation parameters, falling back to the given initial index, and one
 * PagerState shared by the body, sticky ad and tab bar follows it. Selecting a tab updates the
 * header title, scrolls the pager, emits a Helios event, logs analytics and writes the index back
 * into the navigation parameters. When the top-nav column experiment is active, the whole layout
 * is handed to NewMainExperienceLayout instead.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderSizes
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalNewArchIsCurrentPageVisible
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.corgikit.view.AsyncModuleLoader
import com.weather.corgikit.view.LocalHeaderTitle
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.ui.AdModule
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

private const val TAG = "MainExperienceLayout"

@Composable
fun MainExperienceLayout(
    _id: String,
    navBar: SduiNodeDefinition,
    header: SduiNodeDefinition,
    subtabs: ImmutableList<SubTabBarTab>,
    initialSelectedIndex: Int?,
    placementId: String?,
    subTabsLogName: String? = null,
    heliosService: HeliosCoreService = get(),
    logger: Logger = get(),
    mainExperienceJobLogger: AnalyticsNodesLogger = get()
) {
    val compositionModule = LoggingMetaTags.module
    // Builds the message only if some adapter's debug filter accepts this tag and module, then
    // sends it just to the adapters that accept it; the same pattern recurs throughout the file.
    if (logger.adapters.any { it.filter.d(TAG, compositionModule) }) {
        val message = "composition of MainExperienceLayout with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, compositionModule)) {
                adapter.d(TAG, compositionModule.distinct(), message)
            }
        }
    }

    val isExperiment = LocalTopNavColumnExperiment.current.isWithinExperiment
    if (isExperiment) {
        val experimentModule = LoggingMetaTags.module
        if (logger.adapters.any { it.filter.d(TAG, experimentModule) }) {
            val message = "Using NewMainExperienceLayout for _id=$_id"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, experimentModule)) {
                    adapter.d(TAG, experimentModule.distinct(), message)
                }
            }
        }
        // Delegating here and returning means none of the pager, header or ad state below is
        // created for experiment users.
        NewMainExperienceLayout(
            _id,
            header,
            subtabs,
            initialSelectedIndex,
            placementId,
            heliosService,
            logger,
        )
        return
    }

    // Collecting the route parameter flow as state recomposes this layout whenever navigation
    // parameters change, including the write made by onTabSelected below.
    val navigationEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val selectedSubtabIndexStr = navigationEvent.params[LocalNavigationParam.SelectedSubTabIndex]
    // The stored parameter is a string; toIntOrNull gives null when it is absent or not a number,
    // leaving resolveSelectedSubtabIndex to use the initial index and the tab count.
    val resolvedSelectedIndex = resolveSelectedSubtabIndex(
        selectedSubtabIndexStr?.toIntOrNull(),
        initialSelectedIndex,
        subtabs.size
    )

    // The page count is a lambda, so it tracks the current subtabs list, while initialPage is only
    // used when the state is first created.
    val pagerState = rememberPagerState(
        initialPage = resolvedSelectedIndex,
        pageCount = { subtabs.size }
    )

    // rememberPagerState ignores later initialPage values, so this effect moves the pager when the
    // resolved index changes afterwards; the check skips a redundant scroll when the pager is
    // already there, for example after a tab tap that has already scrolled.
    LaunchedEffect(resolvedSelectedIndex) {
        if (pagerState.currentPage != resolvedSelectedIndex) {
            pagerState.scrollToPage(resolvedSelectedIndex)
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // This runs in an effect keyed on placementId, so it is emitted once per placement rather than
    // on every composition of this function.
    LaunchedEffect(placementId) {
        heliosService.emitEvent(HeliosEvent.UpdateLotame(placementId))
    }

    val headerViewModel: ExpandableHeaderViewModel = koinViewModel()
    // HeaderSizes.of may return null; the effect below then does nothing, and it reruns only when
    // the computed header info changes.
    val headerInfo = HeaderSizes.of(header)
    LaunchedEffect(headerInfo) {
        headerInfo?.let { headerViewModel.headerInfo = it }
    }

    // singleOrNull yields null for zero or several tabs, so a header title is provided only when
    // there is exactly one sub-tab.
    val dynamicHeader = subtabs.singleOrNull()?.title
    // Seeded once with the resolved index and kept across recompositions; onTabSelected writes the
    // new index into it through the SubTabsState provided below.
    val subTabsSelectedIndex = remember { mutableStateOf<Int?>(resolvedSelectedIndex) }
    CompositionLocalProvider(
        LocalSubTabs provides SubTabsState(subtabs.size, selectedIndex = subTabsSelectedIndex),
        LocalHeaderTitle provides dynamicHeader
    ) {
        val firstNotDisabledIndex = LocalSubTabs.current.firstNotDisabled

        val titles = subtabs.map { it.title }.toImmutableList()
        // Re-seeded whenever the first enabled tab index changes; nothing else writes it, so the
        // effect below fires only on that change.
        val selectedTabIndex by remember(firstNotDisabledIndex) { mutableIntStateOf(firstNotDisabledIndex) }

        // effect to handle tab header selection
        LaunchedEffect(selectedTabIndex) {
            titles.getOrNull(selectedTabIndex)?.let { headerViewModel.updateDynamicHeader(it) }
            // Launched in the composable's scope rather than the effect's own, so the scroll is
            // not cancelled if the effect restarts with a new key.
            coroutineScope.launch { pagerState.scrollToPage(selectedTabIndex) }
        }

        ExpandableHeader(
            { headerModifier -> Render(header, headerModifier) },
            { Render(navBar) },
            { bodyHeaderModifier ->
                val subTabsState = LocalSubTabs.current
                // The tab bar is composed only while the provided SubTabsState reports it enabled;
                // the pager and body render either way.
                if (subTabsState.enabled.value) {
                    SubTabs(
                        bodyHeaderModifier,
                        selectedIndex = pagerState.currentPage,
                        tabsTitles = titles,
                        onTabSelected = { _, index ->
                            titles.getOrNull(index)?.let { title -> headerViewModel.updateDynamicHeader(title) }
                            subTabsState.selectedIndex.value = index
                            coroutineScope.launch { pagerState.scrollToPage(index) }
                            heliosService.emitEvent(HeliosEvent.OnTabSelected(index))
                            coroutineScope.launch {
                                // Runs in its own coroutine so analytics logging never delays the
                                // header, pager or navigation updates made in this handler.
                                logSubTabSelected(mainExperienceJobLogger, _id, index, titles)
                            }

                            val navigationParams = NavigationParameters.routeNavigationParam().toMutableMap()
                            navigationParams[LocalNavigationParam.SelectedSubTabIndex] = index.toString()
                            NavigationParameters.set(navigationParams)
                        },
                        subTabBarModeProvider = { headerViewModel.subTabBarMode.value },
                    )
                }
            },
            { Body(_id, pagerState, subtabs, logger) },
            { modifier -> StickyAd(modifier, pagerState, subtabs, logger) },
            logger = logger,
        )
    }
}

/**
 * The main experience for users in the top-nav column experiment: the nav bar lives outside this
 * layout, so the header, the sub tab bar, the tab pages and the sticky ad are stacked in a plain
 * column instead of the expandable header. Tab selection, navigation parameters, analytics and the
 * Helios events work as in [MainExperienceLayout].
 */
@Composable
private fun NewMainExperienceLayout(
    _id: String,
    header: SduiNodeDefinition,
    subtabs: ImmutableList<SubTabBarTab>,
    initialSelectedIndex: Int?,
    placementId: String?,
    heliosService: HeliosCoreService,
    logger: Logger,
    mainExperienceJobLogger: AnalyticsNodesLogger = get(),
) {
    val navigationEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val resolvedSelectedIndex = resolveSelectedSubtabIndex(
        navigationEvent.params[LocalNavigationParam.SelectedSubTabIndex]?.toIntOrNull(),
        initialSelectedIndex,
        subtabs.size
    )
    val pagerState = rememberPagerState(
        initialPage = resolvedSelectedIndex,
        pageCount = { subtabs.size }
    )
    LaunchedEffect(resolvedSelectedIndex) {
        if (pagerState.currentPage != resolvedSelectedIndex) {
            pagerState.scrollToPage(resolvedSelectedIndex)
        }
    }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(placementId) {
        heliosService.emitEvent(HeliosEvent.UpdateLotame(placementId))
    }

    val headerViewModel: ExpandableHeaderViewModel = koinViewModel()
    val subTabsSelectedIndex = remember { mutableStateOf<Int?>(resolvedSelectedIndex) }
    CompositionLocalProvider(
        LocalSubTabs provides SubTabsState(subtabs.size, selectedIndex = subTabsSelectedIndex),
        LocalHeaderTitle provides subtabs.singleOrNull()?.title
    ) {
        val titles = subtabs.map { it.title }.toImmutableList()
        Column(modifier = Modifier.fillMaxSize()) {
            Render(header, Modifier)
            val subTabsState = LocalSubTabs.current
            if (subTabsState.enabled.value) {
                SubTabs(
                    Modifier,
                    selectedIndex = pagerState.currentPage,
                    tabsTitles = titles,
                    onTabSelected = { _, index ->
                        titles.getOrNull(index)?.let { title -> headerViewModel.updateDynamicHeader(title) }
                        subTabsState.selectedIndex.value = index
                        coroutineScope.launch { pagerState.scrollToPage(index) }
                        heliosService.emitEvent(HeliosEvent.OnTabSelected(index))
                        coroutineScope.launch {
                            logSubTabSelected(mainExperienceJobLogger, _id, index, titles)
                        }

                        val navigationParams = NavigationParameters.routeNavigationParam().toMutableMap()
                        navigationParams[LocalNavigationParam.SelectedSubTabIndex] = index.toString()
                        NavigationParameters.set(navigationParams)
                    },
                    subTabBarModeProvider = { headerViewModel.subTabBarMode.value },
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                Body(_id, pagerState, subtabs, logger)
            }
            StickyAd(Modifier, pagerState, subtabs, logger)
        }
    }
}

/**
 * Shows the sticky ad for the current pager page, using that tab's slot name; it is shown only
 * when subscription state is ready and the user has no subscriptions, and loading waits until the
 * screen is in the foreground.
 */
@Composable
private fun StickyAd(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabs: List<SubTabBarTab>,
    logger: Logger
) {
    // Keyed on the current page, so the slot name is recomputed on each page change; a page index
    // outside the list gives a null slot name.
    val slotName by remember(pagerState.currentPage) {
        derivedStateOf { tabs.getOrNull(pagerState.currentPage)?.slotName }
    }
    val shouldShowAd by rememberAppStateValue { isSubscriptionReady && !hasSubscriptions() }
    val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()

    DisposableViewModelTree(slotName) {
        Box(
            modifier = modifier.fillMaxWidth().background(color = getAppColors().adBackground),
            contentAlignment = Alignment.Center
        ) {
            val verticalPadding = 5
            // shouldShowAd and isReady are passed as lambdas, so AdModule reads the latest state
            // values on each call instead of the values captured at this composition.
            AdModule(
                modifier = Modifier.padding(top = verticalPadding.dp, bottom = verticalPadding.dp),
                slotName = slotName,
                logger = logger,
                isSticky = true,
                title = null,
                shouldShowAd = { shouldShowAd },
                isInForeground = { isInForeground },
            )
        }
    }
}

/**
 * Renders the tab contents: zero or one tab is drawn directly without a pager, and two or more use
 * a HorizontalPager driven by the shared PagerState.
 */
@Composable
private fun Body(id: String, pagerState: PagerState, tabs: List<SubTabBarTab>, logger: Logger) {
    if (tabs.size <= 1) {
        // Single tab mode: render AsyncModuleLoader directly
        val singleTab = tabs.firstOrNull()
        // An empty tab list renders nothing.
        if (singleTab != null) {
            // Inside this branch tabs.size is at most one, so the condition is false and the
            // offset is always 0.dp.
            val NAV_BAR_OFFSET_TOP = if (tabs.size > 1) LocalSubTabs.current.height else 0.dp
            val module = LoggingMetaTags.module
            if (logger.adapters.any { it.filter.d(TAG, module) }) {
                val message = "Body tabs.size => ${tabs.size}, AsyncModuleLoader height => $NAV_BAR_OFFSET_TOP"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, module)) {
                        adapter.d(TAG, module.distinct(), message)
                    }
                }
            }
            Box(modifier = Modifier
                .fillMaxSize()
                .background(color = AppTheme.colors.background)
                .testTagId(singleTab.title.toTestTag()),
                contentAlignment = Alignment.Center
            ) {
                AsyncModuleLoader(
                    id,
                    modifier = Modifier.padding(top = NAV_BAR_OFFSET_TOP),
                    pageKey = singleTab.pageKey
                )
            }
        }
    } else {
        // Multi-tab mode: render multiple pages and change only the content below the navigation bar
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .testTagId("mainExperienceModule")
                .background(color = AppTheme.colors.background),
            beyondViewportPageCount = 2,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { page ->
            val tab = tabs.getOrNull(page) ?: return@HorizontalPager
            val isCurrentPage = page == pagerState.currentPage

            // A page only counts as visible once it has stayed the current page for one second
            var isPageVisibleAfterDelay by remember { mutableStateOf(false) }

            // The effect restarts whenever the page gains or loses current status, and restarting
            // cancels a pending delay. Example: select page 2, switch away after 600 ms, and the
            // timer is cancelled, so page 2 never becomes visible.
            LaunchedEffect(isCurrentPage) {
                val title = tab.title
                if (isCurrentPage) {
                    val startModule = LoggingMetaTags.module
                    if (logger.adapters.any { it.filter.d(TAG, startModule) }) {
                        val message = "Page visibility: '$title' (index=$page) became CURRENT page, starting 1s timer..."
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, startModule)) {
                                adapter.d(TAG, startModule.distinct(), message)
                            }
                        }
                    }
                    delay(1000)
                    isPageVisibleAfterDelay = true
                    val confirmedModule = LoggingMetaTags.module
                    if (logger.adapters.any { it.filter.d(TAG, confirmedModule) }) {
                        val message = "Page visibility: '$title' (index=$page) CONFIRMED VISIBLE after 1s delay"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, confirmedModule)) {
                                adapter.d(TAG, confirmedModule.distinct(), message)
                            }
                        }
                    }
                } else {
                    val hiddenModule = LoggingMetaTags.module
                    if (logger.adapters.any { it.filter.d(TAG, hiddenModule) }) {
                        val message = "Page visibility: '$title' (index=$page) is NO LONGER current page, wasVisible=$isPageVisibleAfterDelay"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, hiddenModule)) {
                                adapter.d(TAG, hiddenModule.distinct(), message)
                            }
                        }
                    }
                    // Reset when the page stops being current, so returning to it starts a new
                    // one-second wait.
                    isPageVisibleAfterDelay = false
                }
            }

            // Comparing with true treats a null parent value as not visible.
            val parentPageVisible = LocalNewArchIsCurrentPageVisible.current == true
            // A page is reported visible only when the enclosing page is visible and this page has
            // been current for at least one second.
            val finalPageVisible = parentPageVisible && isPageVisibleAfterDelay

            // Despite its name, this is true whenever the pager sits between pages at all, that
            // is, any non-zero offset fraction.
            val isMoreThanHalfSwiped by remember(pagerState) {
                derivedStateOf { pagerState.currentPageOffsetFraction != 0f }
            }

            // Non-current pages are capped at 320 dp while the pager is at rest; during a scroll
            // every page wraps its content. Example: with page 0 current and idle, page 1 is
            // capped; once the offset becomes non-zero, page 1 grows to full height.
            val shouldLimitHeight = pagerState.currentPage != page && !isMoreThanHalfSwiped
            val heightModifier = if(shouldLimitHeight) {
                Modifier.requiredHeightIn(max = 320.dp)
            } else {
                Modifier.wrapContentHeight()
            }

            // Overrides the parent's visibility value for this page's subtree with the combined,
            // delayed flag.
            CompositionLocalProvider(LocalNewArchIsCurrentPageVisible provides finalPageVisible) {
                Box(
                    modifier = heightModifier
                        .fillMaxWidth()
                        .testTagId(tabs[page].title.toTestTag()),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Top padding equal to the sub-tab bar height starts each page's content below
                    // that bar.
                    AsyncModuleLoader(
                        id,
                        modifier = Modifier.padding(top = LocalSubTabs.current.height),
                        pageKey = tabs[page].pageKey
                    )
                }
            }
        }
    }
}
