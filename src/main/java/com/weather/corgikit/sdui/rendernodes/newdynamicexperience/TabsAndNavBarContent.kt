/*
 * Composes a tabbed screen from state the caller owns, stacking the tabs and pages, an optional
 * top scrim, the navigation bar and a ratings prompt in one full-size Box. Most inputs are State
 * or MutableState holders, so reading their values during composition subscribes this composable
 * to their changes. Child callbacks write layout results back into the caller's holders: tab
 * bounds, selected-tab bounds, nav-bar height and the refreshing flag. Tab taps, swipes, module
 * selection and tooltip dismissal are forwarded to the view model.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.navigation.requestScrollToTop
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.designlib.tooltip.ShowToolTip
import com.weather.corgikit.sdui.utils.TooltipUtil
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModule
import com.weather.corgikit.view.IMDisplayState
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected. Plain values such as selectedIndex are fixed at construction, so picking up a new
 * value needs a new instance; values behind State holders are re-read on every call.
 */
@Suppress("LongMethod")
class TabsAndNavBarContent(
    private val viewModel: NewDynamicExperienceViewModel,
    private val subTabs: ImmutableList<SubTab>,
    private val calculatedHeaders: ImmutableList<Header>,
    private val navBarHeight: MutableState<Dp>,
    private val selectedIndex: Int,
    private val tabTitles: ImmutableList<String>,
    private val tabPrefixButton: SubtabShelfData?,
    private val modal: Modal,
    private val tabsHeight: MutableState<Dp>,
    private val scrollOffsetMap: SnapshotStateMap<Int, MutableFloatState>,
    private val logger: Logger,
    private val pageScrimColors: List<Color>,
    private val tabHasBackgroundImage: List<Boolean>,
    private val isBottomNavbarEnabled: Boolean,
    private val pullToRefreshState: PullToRefreshState,
    private val topInsets: Float,
    private val density: Density,
    private val tabs: ImmutableList<TabState>,
    private val hourlyImDisplayState: MutableState<IMDisplayState>,
    private val tabOffset: State<Dp>,
    private val scrimColorWithAlpha: State<Color>,
    private val isRefreshing: MutableState<Boolean>,
    private val tabsBounds: MutableState<IntRect>,
    private val selectedTabBounds: MutableState<IntRect>,
    private val shouldRenderNavBar: State<Boolean>,
    private val navBarAlpha: State<Float>,
    private val navBar: SduiNodeDefinition,
    private val uiState: State<UiState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Box draws later children above earlier ones, so the scrim and nav bar sit over the pager
        // content and the ratings prompt is topmost.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Uses the second entry of TooltipUtil.tooltipInfoList; getOrNull yields null when the
            // list has fewer than two entries. Tapping anywhere marks the tooltip done and
            // refreshes, while a click on the tooltip only marks it done.
            if (viewModel.canShowOnboardingTooltip) {
                ShowToolTip(
                    modifier = Modifier.padding(top = 8.dp),
                    info = TooltipUtil.tooltipInfoList?.getOrNull(1),
                    isTapAnywhereToDismiss = true,
                    onDismiss = { dismissZeroDaysTooltipAndRefresh(viewModel) },
                    onClick = { dismissZeroDaysTooltip(viewModel) }
                )
            }

            // With no sub-tabs the pager is not composed at all, and only the scrim, nav bar and
            // prompt can appear.
            if (subTabs.isNotEmpty()) {
                // Extract header nodes for TabsWithContent
                val headerNodes = calculatedHeaders.map { it.node }

                // Every tab starts out with a white color
                val whiteColors = subTabs.map { LightColors.PureWhite }.toPersistentList()

                // Arguments are positional, so their order must match the TabsWithContent
                // parameter list; isBottomNavbarEnabled fills two consecutive parameters. Reading
                // tabOffset, navBarHeight, scrimColorWithAlpha and isRefreshing here recomposes
                // this block whenever any of them changes.
                TabsWithContent(
                    subTabs,
                    headerNodes,
                    selectedIndex,
                    tabTitles,
                    whiteColors,
                    { id, index -> handleTabSelection(selectedIndex, viewModel, id, index) },
                    { id, index -> handlePageChangedBySwipe(viewModel, id, index) },
                    viewModel::onPageModuleSelected,
                    tabPrefixButton,
                    { showSubtabPage(tabPrefixButton, modal) },
                    tabsHeight,
                    tabOffset.value,
                    navBarHeight.value,
                    scrollOffsetMap,
                    { pagerState -> ignorePagerState(pagerState) },
                    viewModel::onTabSwipeCancelledLogging,
                    scrimColorWithAlpha.value,
                    logger,
                    { bounds -> setTabsBounds(tabsBounds, bounds) },
                    { bounds -> updateSelectedTabBounds(selectedTabBounds, bounds) },
                    pageScrimColors,
                    tabHasBackgroundImage,
                    isBottomNavbarEnabled,
                    isBottomNavbarEnabled,
                    pullToRefreshState,
                    isRefreshing.value,
                    { refreshing -> setRefreshing(isRefreshing, refreshing) }
                )
            }

            // Top scrim behind the bottom navigation bar
            if (isBottomNavbarEnabled) {
                // topInsets is added as dp units, not pixels, before being wrapped in Dp.
                val scrimHeight = Dp(COMPACT_NAVBAR_HEIGHT + topInsets)

                // Grows from 0 to 1 over the first 50dp of scrolling of the selected page
                val overlayAlpha = (
                    (scrollOffsetMap[selectedIndex]?.floatValue ?: 0f) /
                        with(density) { 50.dp.toPx() }
                    ).coerceIn(0f, 1f)

                // The overlay is used for tabs without a header that have a background image,
                // for a displayed Hourly IM header and for any other header
                val currentHeader = tabs.getOrNull(selectedIndex)?.header?.node
                // No header: the overlay is used only if the selected tab has a background image,
                // defaulting to false for an out-of-range index. Hourly IM header: it follows
                // whether that header is currently displayed. Any other header: always true.
                val useOverlay = when {
                    currentHeader == null -> tabHasBackgroundImage.getOrElse(selectedIndex) { false }
                    currentHeader is HourlyIMHeaderModuleAdapter -> hourlyImDisplayState.value.displayed
                    else -> true
                }

                // With the overlay, Whale4 fades in as the page scrolls. Without it, the page's
                // own scrim colour is drawn opaque, falling back to Whale4 when selectedIndex has
                // no entry in pageScrimColors.
                val foregroundColor = if (useOverlay) {
                    appColors.Whale4.copy(alpha = overlayAlpha)
                } else {
                    if (selectedIndex in pageScrimColors.indices) pageScrimColors[selectedIndex] else appColors.Whale4
                }

                // Switches at half opacity. At density 2, 50dp is 100px, so a scroll offset of
                // 30px gives alpha 0.3 and "OnImage", and 60px gives 0.6 and "OnDark". Offsets
                // beyond 100px clamp to 1, and a page with no offset entry counts as 0.
                val colorScheme = if (overlayAlpha < 0.5f) "OnImage" else "OnDark"

                // Keyed on colorScheme, so this logs only when the scheme flips, not on every
                // scroll frame. The logged alpha is the value at the moment of the flip.
                LaunchedEffect(colorScheme) {
                    val module = LoggingMetaTags.module
                    // Checks first whether any adapter accepts debug output for this tag and
                    // module, so the message string is only built when it will be used. It is then
                    // sent to each adapter whose filter accepts it.
                    if (logger.adapters.any { it.filter.d("NewDynamicExperience", module) }) {
                        val message = "Top scrim colorScheme=$colorScheme, alpha=$overlayAlpha"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("NewDynamicExperience", module)) {
                                adapter.d("NewDynamicExperience", module.distinct(), message)
                            }
                        }
                    }
                }

                // Unlike the effect above, this runs on every recomposition of this block, which
                // can happen on each scroll step.
                val module = LoggingMetaTags.module
                if (logger.adapters.any { it.filter.d("NewDynamicExperience", module) }) {
                    val message = "Top scrim: height=$scrimHeight, alpha=$overlayAlpha, colorScheme=$colorScheme"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("NewDynamicExperience", module)) {
                            adapter.d("NewDynamicExperience", module.distinct(), message)
                        }
                    }
                }

                // Box children default to top-start alignment, so the scrim covers the full width
                // at the top of the screen.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scrimHeight)
                        .background(foregroundColor)
                )
            }

            // Shown when requested or whenever the bottom nav bar is enabled. The measured height
            // is written into navBarHeight, which this composable reads and passes to
            // TabsWithContent, so a change in nav-bar size recomposes the tabs. Alpha only changes
            // drawing, not the measured size.
            if (shouldRenderNavBar.value || isBottomNavbarEnabled) {
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            updateNavBarHeight(
                                navBarHeight,
                                density,
                                coordinates
                            )
                        }
                        .alpha(navBarAlpha.value),
                ) {
                    navBar.Render()
                }
            }

            // The prompt is composed only for a Success state that carries a non-null subTab,
            // using that sub-tab's page key.
            val uiStateValue = uiState.value as? UiState.Success

            uiStateValue?.subTab?.also { subTab ->
                SmartRatingsPromptModule(
                    subTab.pageKey,
                    logger
                )
            }
        }
    }

    /**
     * Does nothing when there is no prefix button. Otherwise it opens a full-stack modal for that
     * button's page key.
     */
    private fun showSubtabPage(data: SubtabShelfData?, modal: Modal) {
        data?.also {
            modal.show(
                variant = ModalVariant.FullStack,
                color = LightColors.Elephant20,
                pageKey = PageKey(data.pageKey)
            )
        }
    }

    private fun setTabsBounds(state: MutableState<IntRect>, bounds: IntRect) {
        state.value = bounds
    }

    /**
     * Converts the laid-out pixel height to Dp with the current density before storing it.
     */
    private fun updateNavBarHeight(
        state: MutableState<Dp>,
        density: Density,
        coordinates: LayoutCoordinates
    ) {
        state.value = with(density) {
            coordinates.size.height.toDp()
        }
    }

    private fun dismissZeroDaysTooltipAndRefresh(viewModel: NewDynamicExperienceViewModel) {
        viewModel.markAsDoneZeroDaysTooltipAndRefresh()
    }

    // Tapping the already selected tab scrolls its page to the top
    private fun handleTabSelection(
        selectedIndex: Int,
        viewModel: NewDynamicExperienceViewModel,
        id: String,
        index: Int
    ) {
        // Compares against the selectedIndex captured at construction. Tapping the current tab
        // requests a scroll to the top and does not notify the view model.
        if (index == selectedIndex) {
            requestScrollToTop()
        } else {
            viewModel.onTabSelected(id, index)
        }
    }

    private fun dismissZeroDaysTooltip(viewModel: NewDynamicExperienceViewModel) {
        viewModel.markAsDoneZeroDaysTooltip()
    }

    /**
     * Takes the pager state that TabsWithContent supplies and does nothing with it.
     */
    private fun ignorePagerState(state: PagerState) {}

    private fun handlePageChangedBySwipe(
        viewModel: NewDynamicExperienceViewModel,
        id: String,
        index: Int
    ) {
        // Swipes are reported separately from taps, so the view model can tell the two apart.
        viewModel.onPageChangedBySwipe(id, index)
    }

    private fun updateSelectedTabBounds(state: MutableState<IntRect>, bounds: IntRect) {
        state.value = bounds
    }

    private fun setRefreshing(state: MutableState<Boolean>, refreshing: Boolean) {
        state.value = refreshing
    }
}
