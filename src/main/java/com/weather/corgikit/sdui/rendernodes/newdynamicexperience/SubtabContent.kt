package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.navigation.requestScrollToTop
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModule
import com.weather.corgikit.view.IMDisplayState
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * The tab pager with its headers, the top scrim and the nav bar of the new dynamic experience,
 * from the state that [NewDynamicExperienceModuleContent] holds.
 *
 * The pager sits [headerOffset] down and below a spacer of the measured [headerHeight]; with
 * [isVariant2] the sub-tabs shelf is not drawn here (the bottom tabs layer draws it) and a top
 * scrim as tall as the compact nav bar and the status bar fades in over the first 50dp that the
 * selected page scrolls ([measurements] holds each page's scroll offset in px). The nav bar is
 * drawn while [isHeaderVisible] (always in variant 2), at [headerExpandProgress] opacity, and its
 * measured height is written into [headerHeight].
 */
@Composable
internal fun SubtabContent(
    viewModel: NewDynamicExperienceViewModel,
    subTabs: ImmutableList<SubTab>,
    headerNodes: ImmutableList<Header>,
    headerHeight: MutableState<Dp>,
    selectedIndex: Int,
    tabTitles: ImmutableList<String>,
    tabPrefixButton: SubtabShelfData?,
    modal: Modal,
    tabsShelfHeight: MutableState<Dp>,
    measurements: SnapshotStateMap<Int, MutableFloatState>,
    logger: Logger,
    backgroundColors: List<Color>,
    hasBackgroundImage: List<Boolean>,
    isVariant2: Boolean,
    pullToRefreshState: PullToRefreshState,
    statusBarHeight: Dp,
    density: Density,
    tabs: ImmutableList<TabState>,
    hourlyIMDisplayed: MutableState<IMDisplayState>,
    headerOffset: Dp,
    scrimColor: Color,
    isRefreshing: Boolean,
    onRefreshingChange: (Boolean) -> Unit,
    onContainerBoundsChange: (IntRect) -> Unit,
    onTabTextBoundsChange: (IntRect) -> Unit,
    isHeaderVisible: Boolean,
    headerExpandProgress: Float,
    navBar: SduiNodeDefinition,
    uiState: UiState,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // With no subtabs, the pager is skipped, but the scrim and nav bar below still render.
        if (subTabs.isNotEmpty()) {
            val nodes = headerNodes.map { it.node }
            // Every tab starts out with a white color
            val whiteColors = subTabs.map { LightColors.pureWhite }.toPersistentList()

            TabsWithContent(
                subTabs,
                nodes,
                selectedIndex,
                tabTitles,
                whiteColors,
                { id, index ->
                    // Tapping the already selected tab scrolls its page to the top
                    if (index == selectedIndex) requestScrollToTop() else viewModel.onTabSelected(id, index)
                },
                { id, index -> viewModel.onPageChangedBySwipe(id, index) },
                viewModel::onTabsScrolled,
                tabPrefixButton,
                {
                    // Without prefix button data the tap does nothing
                    tabPrefixButton?.also {
                        modal.show(ModalVariant.FullStack, LightColors.elephant20, pageKey = PageKey(it.pageKey))
                    }
                },
                tabsShelfHeight,
                headerOffset,
                headerHeight.value,
                measurements,
                { },
                viewModel::updateCurrentPage,
                scrimColor,
                logger,
                onContainerBoundsChange,
                onTabTextBoundsChange,
                backgroundColors,
                hasBackgroundImage,
                isVariant2,
                isVariant2,
                pullToRefreshState,
                isRefreshing,
                onRefreshingChange,
            )
        }

        // Top scrim behind the nav bar
        if (isVariant2) {
            val scrimHeight = COMPACT_NAVBAR_HEIGHT + statusBarHeight

            // Grows from 0 to 1 over the first 50dp of scrolling of the selected page
            val overlayAlpha = (
                (measurements[selectedIndex]?.floatValue ?: 0f) /
                    with(density) { 50.dp.toPx() }
                ).coerceIn(0f, 1f)

            // The overlay is used for tabs without a header that have a background image, for a
            // displayed Hourly IM header and for any other header
            val currentHeader = tabs.getOrNull(selectedIndex)?.header?.node
            val useOverlay = when {
                currentHeader == null -> hasBackgroundImage.getOrElse(selectedIndex) { false }
                currentHeader is HourlyIMHeaderModuleAdapter -> hourlyIMDisplayed.value.displayed
                else -> true
            }

            val foregroundColor = if (useOverlay) {
                appColors.whale4.copy(alpha = overlayAlpha)
            } else {
                // Without the overlay, the page's own scrim color is drawn at full opacity
                backgroundColors.getOrElse(selectedIndex) { appColors.whale4 }
            }

            // The scheme flips at half alpha, after 25dp of scrolling.
            val colorScheme = if (overlayAlpha < 0.5f) "OnImage" else "OnDark"
            // Keyed on colorScheme, so this logs only when the scheme flips.
            LaunchedEffect(colorScheme) {
                logger.d("NewDynamicExperience", LoggingMetaTags.module) {
                    "Top scrim colorScheme=$colorScheme, alpha=$overlayAlpha"
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scrimHeight)
                    .background(foregroundColor)
            )
        }

        // Box draws later children on top, so the nav bar sits above the scrim, which sits above
        // the tab content.
        if (isHeaderVisible || isVariant2) {
            Box(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        headerHeight.value = with(density) { coordinates.size.height.toDp() }
                    }
                    .alpha(headerExpandProgress),
            ) {
                Render(navBar)
            }
        }

        // The ratings prompt appears only in the Success state when a subtab is present.
        (uiState as? UiState.Success)?.subTab?.also { subTab ->
            SmartRatingsPromptModule(subTab.pageKey, logger)
        }
    }
}
