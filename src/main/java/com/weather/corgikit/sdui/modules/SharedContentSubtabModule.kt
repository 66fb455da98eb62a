/*
 * Renders a server-driven module with a shared content body under an expandable header and a row
 * of sub-tabs. When the top-nav column experiment's control flag is false, it hands everything off
 * to NewSharedContentSubtabLayout instead. Otherwise a SubTabsState provided through LocalSubTabs
 * is the shared state: the code reads tab, day and location info from it and writes the chosen
 * index back. A tab click or a reset effect sets a local selectedIndex, which is then pushed to
 * the subtab view model, the header view model's dynamic header and the SubTabsState. The header
 * view model also supplies the overlap ratio and bar mode that colour and lay out the tab bar.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderSizes
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderState
import com.weather.corgikit.sdui.rendernodes.expandableheader.LocalExpandableHeader
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Tag passed with each debug log call in this composable.
 */
private const val TAG = "SharedContentSubTabModule"

@Composable
fun SharedContentSubtabModule(
    _id: String,
    header: SduiNodeDefinition,
    navBar: SduiNodeDefinition,
    content: SduiNodeDefinition,
    tabTitles: List<String>,
    subtitle: String?,
    service: HeliosCoreService = get(),
    logger: Logger = get(),
    analyticsLogger: AnalyticsNodesLogger = get(),
) {
    // This runs on every composition, so it repeats on each recomposition rather than once per id.
    logger.d(TAG, LoggingMetaTags.module) { "composition of SharedContentSubTabModule with _id=$_id" }

    val isControlEnabled by LocalTopNavColumnExperiment
        .current
        .isControlEnabled
        .collectAsStateWithLifecycle()

    // Only an explicit false takes the new layout; any other value, including null if the flow can
    // hold one, falls through to the header-and-tabs layout below.
    if (isControlEnabled == false) {
        logger.d(TAG, LoggingMetaTags.module) { "Using NewSharedContentSubtabLayout for _id=$_id" }

        NewSharedContentSubtabLayout(
            _id = _id,
            header = header,
            content = content,
            tabTitles = tabTitles,
            subtitle = subtitle,
            service = service,
            logger = logger,
            analyticsLogger = analyticsLogger,
        )
    } else {
        // remember without keys builds the SubTabsState once, sized from tabTitles at that moment.
        // The page background given to ModalNavBarDecorations comes back below as modalColor for
        // the tab bar.
        CompositionLocalProvider(
            LocalSubTabs provides remember { SubTabsState(tabTitles.size) },
            LocalModalDecorations provides ModalNavBarDecorations(appColors.pageBackground),
        ) {
            val state = LocalSubTabs.current
            val daySelectedIndex = state.weekDaySelectedIndex.value
            val locationKey = state.locationKey.value
            val firstEnabledTabIndex: Int = state.firstEnabled
            val firstNonDisabledTab: Int = state.firstNotDisabled
            // The local selection is rebuilt whenever firstNotDisabled changes and starts on that
            // tab. For example, if tab 0 is disabled and firstNotDisabled is 1, the bar opens on
            // tab 1.
            var selectedIndex by remember(firstNonDisabledTab) { mutableIntStateOf(firstNonDisabledTab) }
            val model = viewModel<SharedContentSubtabViewModel>()

            // This runs in an effect keyed on _id, so it is emitted once per module id rather than
            // on every recomposition of this block.
            LaunchedEffect(_id) {
                service.emitEvent(HeliosEvent.UpdateLotame(_id))
            }

            val headerModel = koinViewModel<ExpandableHeaderViewModel>()
            val headerState by headerModel.uiState.collectAsState()
            // This flag only decides the tab bar colour further down.
            val isIdd = headerState.data.background == ExpandableHeaderBackground.IM
            // HeaderSizes.of can yield null, and the effect then leaves the view model's
            // headerInfo untouched.
            val headerInfo = HeaderSizes.of(header)

            LaunchedEffect(headerInfo) {
                headerInfo?.let { headerModel.headerInfo = it }
            }

            // A change of week day, location or first enabled tab resets the selection to
            // firstEnabled, which can differ from the firstNotDisabled start value.
            LaunchedEffect(daySelectedIndex, locationKey, firstEnabledTabIndex) {
                selectedIndex = firstEnabledTabIndex
            }

            // This runs after every change of selectedIndex, resets included. It syncs the shared
            // state and the view model, and updates the header title only when the index lies
            // inside tabTitles. A click performs these same steps itself, so they run again here.
            LaunchedEffect(selectedIndex) {
                state.selectedIndex.value = selectedIndex
                tabTitles.getOrNull(selectedIndex)
                    ?.let(headerModel::updateDynamicHeader)
                model.selectTab(selectedIndex)
            }

            // Slots: the header node gets the header modifier, the nav bar and tabs stay sticky,
            // and the body renders on the dove background.
            ExpandableHeader(
                header = { headerModifier -> Render(header, headerModifier) },
                stickyHeader = { Render(navBar) },
                stickyTabs = { bodyHeaderModifier ->
                    val expandableHeader = LocalExpandableHeader.current
                    val modalColor = LocalModalDecorations.current.backgroundColor
                    val overlapRatio = headerModel.overlapRatio.collectAsState()
                    val subTabBgColor = remember(isIdd, expandableHeader.state, overlapRatio.value) {
                        derivedStateOf {
                            // With a non-IM header the bar uses the modal colour. With IM it is
                            // transparent unless collapsed, then it takes the modal colour at
                            // alpha equal to the overlap ratio; a ratio of 0.4 gives 40% opacity.
                            when {
                                isIdd.not() -> modalColor
                                expandableHeader.state != HeaderState.Collapsed -> Color.Transparent
                                else -> modalColor.copy(alpha = overlapRatio.value)
                            }
                        }
                    }

                    SubTabs(
                        modifier = bodyHeaderModifier,
                        selectedIndex = selectedIndex,
                        tabsTitles = tabTitles.toImmutableList(),
                        // SubTabs' selectedIndexes are the tabs that ignore clicks (the disabled
                        // ones), and its unselectedColor paints the bar's background.
                        selectedColor = appColors.panther,
                        selectedIndexes = state.disabledTabIndexes.toPersistentList(),
                        unselectedColor = subTabBgColor.value,
                        subTabBarModeProvider = { headerModel.subTabBarMode.value },
                        onTabBoundsChanged = headerModel::updateSubTabsBounds,
                        onTabSelected = { _, index ->
                            logger.d(TAG, LoggingMetaTags.ads) { "daily click with $index" }
                            tabTitles.getOrNull(index)
                                ?.let(headerModel::updateDynamicHeader)
                            selectedIndex = index
                            state.selectedIndex.value = index
                            model.selectTab(index)

                            analyticsLogger.onSharedContentSubTabDisplayed(content._id, index)
                        },
                    )
                },
                body = { Render(content, Modifier.background(appColors.dove)) },
                logger = logger,
            )
        }
    }
}
