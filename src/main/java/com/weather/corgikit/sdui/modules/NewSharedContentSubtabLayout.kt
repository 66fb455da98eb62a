/*
 * The shared-content sub-tab layout for users in the top-nav column experiment: the nav bar lives
 * outside this layout, so the header, the sub tab bar and the content are stacked in a column. The
 * header collapses as the content scrolls (CollapsibleHeaderScrollConnection), and the sub tab
 * bar's background follows SubTabBgColorProvider. Tab selection goes through the shared
 * SubTabsState and NewSharedContentSubtabViewModel, as in the control layout.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import org.koin.androidx.compose.koinViewModel
import kotlin.math.roundToInt

private const val TAG = "NewSharedContentSubtabLayout"

@Composable
internal fun NewSharedContentSubtabLayout(
    _id: String,
    header: SduiNodeDefinition,
    content: SduiNodeDefinition,
    tabTitles: List<String>,
    subtitle: String?,
    service: HeliosCoreService,
    logger: Logger,
    analyticsLogger: AnalyticsNodesLogger,
) {
    // As in the control layout, the state is remembered without keys, so its tab count is fixed
    // at first composition.
    CompositionLocalProvider(
        LocalSubTabs provides remember { SubTabsState(tabTitles.size) },
        LocalModalDecorations provides ModalNavBarDecorations(appColors.pageBackground),
    ) {
        val localSubtabs = LocalSubTabs.current
        val viewModel = viewModel<NewSharedContentSubtabViewModel>()
        val headerModel = koinViewModel<ExpandableHeaderViewModel>()
        val headerState by headerModel.uiState.collectAsState()
        val isIdd = headerState.data.background == ExpandableHeaderBackground.IM
        val overlapRatio = headerModel.overlapRatio.collectAsState()

        LaunchedEffect(_id) {
            service.emitEvent(HeliosEvent.UpdateLotame(_id))
        }

        // The subtitle goes to the header as its dynamic subtitle.
        LaunchedEffect(subtitle) {
            subtitle?.let(headerModel::updateDynamicSubTitle)
        }

        val pageIndexState = remember(localSubtabs.firstNotDisabled) { mutableIntStateOf(localSubtabs.firstNotDisabled) }
        // Resets the selection to the first enabled tab on first launch and whenever the day, the
        // location or the first enabled index changes.
        LaunchedEffect(localSubtabs.weekDaySelectedIndex.value, localSubtabs.locationKey.value, localSubtabs.firstEnabled) {
            setPageIndexEffect(localSubtabs.firstEnabled, pageIndexState)
        }
        LaunchedEffect(pageIndexState.intValue) {
            tabTitles.getOrNull(pageIndexState.intValue)?.let(headerModel::updateDynamicHeader)
            selectTabEffect(localSubtabs, viewModel, pageIndexState)
        }

        // The header's full height is the collapse distance; it collapses to nothing.
        val scrollConnection = remember { CollapsibleHeaderScrollConnection(collapseDistanceInPx = 0f, collapsedHeightInPx = 0f) }
        val isSubtabAreaCollapsed = scrollConnection.collapseDistanceInPx > 0f &&
            scrollConnection.offset <= -scrollConnection.collapseDistanceInPx
        val subTabBgColor = SubTabBgColorProvider(
            isIdd,
            LocalModalDecorations.current.backgroundColor,
            isSubtabAreaCollapsed,
            overlapRatio,
        )

        Column(modifier = Modifier.fillMaxSize().nestedScroll(scrollConnection)) {
            // The header is measured at its full height and drawn moved up by the scroll offset,
            // taking only the height still showing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clipToBounds()
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity))
                        scrollConnection.updateCollapseDistance(placeable.height.toFloat(), 0f)
                        val offset = scrollConnection.offset.roundToInt()
                        layout(placeable.width, (placeable.height + offset).coerceAtLeast(0)) {
                            placeable.place(0, offset)
                        }
                    },
            ) {
                Render(header, Modifier)
            }
            SubTabs(
                selectedIndex = pageIndexState.intValue,
                tabsTitles = tabTitles.toImmutableList(),
                selectedColor = appColors.panther,
                selectedIndexes = localSubtabs.disabledTabIndexes.toPersistentList(),
                unselectedColor = subTabBgColor(),
                subTabBarModeProvider = { headerModel.subTabBarMode.value },
                onTabBoundsChanged = SubTabsBoundsUpdater(headerModel),
                onTabSelected = { _, index ->
                    logger.d(TAG, LoggingMetaTags.ads) { "daily click with $index" }
                    pageIndexState.intValue = index
                    analyticsLogger.onSharedContentSubTabDisplayed(content._id, index)
                },
            )
            Box(modifier = Modifier.weight(1f)) {
                Render(content, Modifier.background(appColors.dove))
            }
        }
    }
}
