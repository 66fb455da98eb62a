/*
 * Drives the tab and add-button behaviour of the dynamic sections layout page. FabExpandedItem
 * draws one row of the expanded add menu. The two handlers react to a tab pick or a button press.
 * A tab pick updates the selected index, the tab ids and the pending-tab pair, logs a click, then
 * hands off to restoreOrSettle. restoreOrSettle saves the outgoing tab's scroll position and
 * scrolls to the incoming tab's remembered position, or to the top of the activities section.
 * Every scroll goes through the shared settleJob holder, so starting a new scroll cancels the one
 * still running.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import com.weather.corgikit.sdui.rendernodes.mibetra.LocalSelectedYouHubDate
import com.weather.corgikit.sdui.rendernodes.youtabs.LocalYouHubDatePickerHoisted
import com.weather.corgikit.sdui.rendernodes.youtabs.LocalYouHubSelectedTabIndex
import com.weather.corgikit.view.LocalHorizontalPadding
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.codegen.YouTabsModuleAdapter
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabConfig
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent
import com.weather.corgikit.previewutils.PreviewResourceProvider
import androidx.compose.foundation.lazy.rememberLazyListState
import kotlinx.collections.immutable.persistentListOf
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Draws one menu entry as a label (an optional premium tag plus localized title) followed by a
 * 48dp round button. Both the row and the button invoke the same onClick.
 */
@Composable
internal fun FabExpandedItem(
    item: FloatButtonItem,
    resourceProvider: ResourceProvider,
    onClick: () -> Unit,
) {
    // The outer row is the one clickable, merged accessibility node, and its End-aligned spacing
    // pushes the content to the right edge.
    Row(
        modifier = Modifier
            .testTag("youHubFabItem_${item.id}")
            .clickable(role = Role.Button, onClick = onClick)
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.spacedBy(38.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight with fill = false lets a long label shrink instead of squeezing the fixed-size
        // button, without claiming any spare width.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tag appears only when youHubFabItemTagKey returns a key for this item.
            youHubFabItemTagKey(item)?.let { tagKey ->
                PremiumTag(
                    text = tagKey,
                    backgroundColor = LightColors.whale3,
                    contentColor = LightColors.pureWhite,
                    testTag = "youHubFabItemTag_${item.id}",
                    resourceProvider = resourceProvider,
                )
            }
            LocalizedText(
                text = youHubFabItemTitleKey(item),
                style = AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold),
                color = appColors.panther,
                textAlign = TextAlign.End,
            )
        }
        // clearAndSetSemantics removes the button's own semantics so accessibility services
        // announce only the merged row. That is also why the icon has no content description.
        FloatingActionButton(
            onClick = onClick,
            modifier = Modifier
                .size(48.dp)
                .clearAndSetSemantics { },
            shape = CircleShape,
            containerColor = appColors.elephant30,
        ) {
            Icon(
                painter = painterResource(resourceProvider.drawable(item.icon)),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Draws the page from the state the module holds: publishes the You hub locals, wires tab picks
 * and FAB presses to the handlers below, and covers the page until it reports ready.
 */
@Composable
internal fun DynamicSectionsLayoutPageContent(
    modifier: Modifier,
    youHubDateFlow: MutableStateFlow<LocalDate?>,
    hasYouTabsSticky: Boolean,
    currentTabIndex: Int,
    youHubListState: LazyListState,
    selectedTabFlagFlow: MutableStateFlow<Boolean?>,
    travelAddControlFlow: MutableStateFlow<TravelAddControlState?>,
    isYouHubPage: Boolean,
    currentTabId: String?,
    isTravelSubTab: Boolean,
    primaryFabItem: FloatButtonItem?,
    secondaryFabItems: PersistentList<FloatButtonItem>,
    subTabFabItems: PersistentList<FloatButtonItem>,
    selectedTabFlag: Boolean?,
    agendaEventCountVisible: Boolean,
    leadingSlots: ImmutableList<@Composable () -> Unit>,
    headline: (@Composable (Boolean) -> Unit)?,
    trailingSlots: ImmutableList<@Composable () -> Unit>,
    youTabs: ImmutableList<YouTabContent>,
    selectedTabIndexState: MutableIntState,
    selectedTabIdsState: MutableState<List<String>>,
    youTabIds: List<String>,
    pendingTabIdState: MutableState<String>,
    lastNavTabIdState: MutableState<String>,
    analyticsLogger: AnalyticsLogger,
    youTabAdapter: YouTabsModuleAdapter?,
    pageId: String,
    scrollScope: CoroutineScope,
    isFabExpandedState: MutableState<Boolean>,
    visibleFloatButtonItems: PersistentList<FloatButtonItem>,
    onFabItemClick: (FloatButtonItem) -> Unit,
    addFlightLauncher: (() -> Unit)?,
    resourceProvider: ResourceProvider,
    fabSupportsPillMorph: Boolean,
    agendaEventCount: Int,
    agendaCardCount: Int,
    plannedCardCount: Int,
    pulseFab: Boolean,
    fabLabelKey: String?,
    fabLabelFallback: String?,
    travelAddControlState: TravelAddControlState?,
    savedTabScrollState: MutableState<Map<String, YouHubScrollPosition>>,
    settleJobState: MutableState<Job?>,
    isPageReady: Boolean,
) {
    // The travel sub-tab offers its own FAB items and no primary item.
    val fabItem = if (isTravelSubTab) null else primaryFabItem
    val fabItems = if (isTravelSubTab) subTabFabItems else secondaryFabItems
    val onTabSelected: (Int) -> Unit = { index ->
        onYouHubTabSelected(
            currentTabId, youTabIds, youTabs, analyticsLogger, youTabAdapter, pageId,
            selectedTabIndexState, selectedTabIdsState, pendingTabIdState, lastNavTabIdState,
            hasYouTabsSticky, youHubListState, scrollScope, savedTabScrollState,
            YOU_HUB_STICKY_HEADER_INDEX, settleJobState, index,
        )
    }
    val onFabClick: () -> Unit = {
        onYouHubFabClick(
            analyticsLogger, pageId, isTravelSubTab, subTabFabItems, currentTabId,
            visibleFloatButtonItems, onFabItemClick, addFlightLauncher, isFabExpandedState,
        )
    }
    // The list state and the two flows are published only on the page that owns the You tabs.
    CompositionLocalProvider(
        LocalSelectedYouHubDate provides youHubDateFlow,
        LocalYouHubSelectedTabIndex provides if (hasYouTabsSticky) currentTabIndex else null,
        LocalYouHubDatePickerHoisted provides hasYouTabsSticky,
        LocalYouHubPageListState provides if (hasYouTabsSticky) youHubListState else null,
        LocalYouHubAgendaFabOverCard provides if (hasYouTabsSticky) selectedTabFlagFlow else null,
        LocalYouHubTravelAddControl provides if (hasYouTabsSticky) travelAddControlFlow else null,
        LocalHorizontalPadding provides
            youHubHorizontalPadding(isYouHubPage, currentTabId, LocalHorizontalPadding.current),
    ) {
        Box(modifier = modifier.fillMaxSize()) {
            DynamicSectionsLayoutPage(
                topSlots = leadingSlots,
                fabContent = headline,
                bottomSlots = trailingSlots,
                listState = youHubListState,
                tabs = youTabs,
                selectedTab = currentTabIndex,
                onTabSelected = onTabSelected,
                fabItem = fabItem,
                fabItems = fabItems,
                darkStatusBar = isFabExpandedState.value,
                onFabClick = onFabClick,
                onFabItemClick = onFabItemClick,
                provider = resourceProvider,
                showSections = false,
                modifier = Modifier.fillMaxSize(),
                expanded = fabSupportsPillMorph,
                showBottomBar = agendaEventCountVisible,
                tabCount = agendaEventCount,
                pageIndex = agendaCardCount,
                pinned = selectedTabFlag,
                hasTravelFab = agendaEventCountVisible,
                headerHeight = plannedCardCount,
                compact = pulseFab,
                title = fabLabelKey,
                subtitle = fabLabelFallback,
                travelAddControlState = travelAddControlState,
            )
            // The page stays covered until it is ready, then the cover fades out over 250 ms.
            AnimatedVisibility(
                visible = !isPageReady,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(animationSpec = tween(durationMillis = 0)),
                exit = fadeOut(animationSpec = tween(durationMillis = 250)),
            ) {
                Box(modifier = Modifier.fillMaxSize().background(appColors.pureWhite))
            }
        }
    }
}

/** List index of the sticky header, where the activities section starts. */
private const val YOU_HUB_STICKY_HEADER_INDEX = 1

/**
 * Preview of the page on its activities tab, with no content and no FAB items, inside the preview
 * dependency container.
 */
@Preview(name = "You hub edit stub - tab 1", showBackground = true)
@ScreenClasses
@Composable
private fun DynamicSectionsLayoutPageNoFabPreview() {
    PreviewDependencyProvider {
        DynamicSectionsLayoutPage(
            topSlots = persistentListOf(),
            fabContent = null,
            bottomSlots = persistentListOf(),
            listState = rememberLazyListState(),
            tabs = persistentListOf(
                YouTabContent(YouTabConfig("all", "LandingExperience:all"), null),
                YouTabContent(YouTabConfig("activity", "Routine:activities"), null),
            ),
            selectedTab = 1,
            onTabSelected = {},
            fabItem = null,
            fabItems = persistentListOf(),
            darkStatusBar = false,
            onFabClick = {},
            onFabItemClick = {},
            provider = PreviewResourceProvider(),
            showSections = false,
        )
    }
}

// Handles a tab pick: records the selection, logs the click and restores the scroll position.
private fun onYouHubTabSelected(
    fromTabId: String?,
    tabIds: List<String>,
    tabs: ImmutableList<YouTabContent>,
    logger: AnalyticsLogger,
    adapter: YouTabsModuleAdapter?,
    moduleId: String,
    selectedTabIndexState: MutableIntState,
    tabIdsState: MutableState<List<String>>,
    pendingTabIdState: MutableState<String>,
    lastNavTabIdState: MutableState<String>,
    switchToActivities: Boolean,
    state: LazyListState,
    scope: CoroutineScope,
    scrollMemory: MutableState<Map<String, YouHubScrollPosition>>,
    activitiesStartIndex: Int,
    settleJob: MutableState<Job?>,
    index: Int,
) {
    // The index and tab ids are stored before the scroll work runs, so recomposition sees the new
    // selection.
    selectedTabIndexState.intValue = index
    tabIdsState.value = tabIds
    // The pending and last-nav tab ids are advanced together through PendingYouTab.onUserTabPick
    // and written back as a pair.
    updatePendingTab(
        pendingTabIdState,
        lastNavTabIdState,
        PendingYouTab(pendingTabIdState.value, lastNavTabIdState.value).onUserTabPick(),
    )
    // An index outside the tab list logs "you-hub-tab-unknown". For example, index 5 with three
    // tabs.
    val tabId = tabs.getOrNull(index)?.config?.id ?: "unknown"
    // The adapter's id is used when an adapter is present, otherwise moduleId.
    logger.logClickEvent(adapter?._id ?: moduleId, "you-hub-tab-$tabId")
    // The destination id is null when the index is out of range.
    restoreOrSettle(
        switchToActivities,
        state,
        scope,
        scrollMemory,
        activitiesStartIndex,
        settleJob,
        fromTabId,
        tabs.getOrNull(index)?.config?.id,
    )
}

// Collapses an expanded FAB; otherwise opens the single matching item directly or expands the menu.
private fun onYouHubFabClick(
    logger: AnalyticsLogger,
    moduleId: String,
    useTabFabItems: Boolean,
    tabFabItems: PersistentList<FloatButtonItem>,
    selectedTabId: String?,
    fabItems: PersistentList<FloatButtonItem>,
    onFabItemClick: (FloatButtonItem) -> Unit,
    onAddWithoutItems: (() -> Unit)?,
    fabExpanded: MutableState<Boolean>,
) {
    // The current expanded flag alone decides between collapsing and the expand path. A press
    // while open only closes the menu and logs nothing.
    when (resolveFabToggleAction(fabExpanded.value)) {
        FabToggleAction.Collapse -> fabExpanded.value = false
        FabToggleAction.Expand -> {
            logger.logClickEvent(moduleId, "you-hub-add-button")
            // With per-tab items, only a list of exactly one opens directly, because singleOrNull
            // gives null for zero or for two or more items.
            val item = if (useTabFabItems) {
                tabFabItems.singleOrNull()
            } else {
                directFabItemForTab(selectedTabId, fabItems)
            }
            if (item != null) {
                onFabItemClick(item)
            } else if (useTabFabItems && tabFabItems.isEmpty()) {
                onAddWithoutItems?.invoke()
            } else {
                // Several candidate items, or no direct item in the shared list, expand the menu.
                fabExpanded.value = true
            }
        }
    }
}

/**
 * Runs only on the activities path. It updates the per-tab scroll memory and then either scrolls
 * to a remembered or reset position, or settles to the top of activities.
 */
internal fun restoreOrSettle(
    switchToActivities: Boolean,
    state: LazyListState,
    scope: CoroutineScope,
    scrollMemory: MutableState<Map<String, YouHubScrollPosition>>,
    activitiesStartIndex: Int,
    settleJob: MutableState<Job?>,
    fromTabId: String?,
    toTabId: String?,
) {
    // Neither the scroll memory nor the list position change when switchToActivities is false.
    if (!switchToActivities) return
    // Save the outgoing tab's position and read the incoming tab's remembered one.
    val memory = youHubScrollMemoryAfterTabSwitch(
        scrollMemory.value,
        fromTabId,
        YouHubScrollPosition(
            itemIndex = state.firstVisibleItemIndex,
            offset = state.firstVisibleItemScrollOffset,
        ),
        toTabId,
    )
    // The memory is replaced before any scroll starts, so the outgoing position is captured from
    // the list as it stands now.
    scrollMemory.value = memory.saved
    // Re-picking the current tab ("a" to "a") or having no destination id does not count as a
    // switch.
    val isSwitchingTabs = toTabId != null && toTabId != fromTabId
    // A newly picked tab without a remembered position starts at the top.
    val restore = memory.restoreTo
        ?: if (isSwitchingTabs) YouHubScrollPosition(itemIndex = 0, offset = 0) else null
    // restore is null only when nothing is remembered and no switch happened. In that case the
    // list settles instead.
    if (restore == null) {
        settleToTopOfActivities(
            switchToActivities = switchToActivities,
            state = state,
            activitiesStartIndex = activitiesStartIndex,
            scope = scope,
            settleJob = settleJob,
        )
        return
    }
    // Cancelling first keeps an older settle or restore from fighting the new scroll.
    settleJob.value?.cancel()
    settleJob.value = scope.launch {
        state.scrollToItem(
            index = restore.itemIndex,
            scrollOffset = restore.offset,
        )
    }
}

// Brings the list back to the start of the activities section once it is scrolled at or past it.
private fun settleToTopOfActivities(
    switchToActivities: Boolean,
    state: LazyListState,
    activitiesStartIndex: Int,
    scope: CoroutineScope,
    settleJob: MutableState<Job?>,
) {
    // Nothing happens while the list shows items above the activities start. For example, with
    // activitiesStartIndex 3 and the first visible index 1, the function returns.
    if (!switchToActivities || state.firstVisibleItemIndex < activitiesStartIndex) return
    settleJob.value?.cancel()
    settleJob.value = scope.launch {
        // The position is checked again inside the coroutine because the list may have moved
        // before the launch ran. If it no longer reaches the activities start, it is left where
        // it is.
        if (state.firstVisibleItemIndex >= activitiesStartIndex) {
            state.scrollToItem(index = activitiesStartIndex)
        }
    }
}

/**
 * Writes a [PendingYouTab] back into its two [MutableState] holders.
 */
internal fun updatePendingTab(
    pendingTabIdState: MutableState<String>,
    lastNavTabIdState: MutableState<String>,
    pendingTab: PendingYouTab,
) {
    // Both holders are written from the same PendingYouTab, so readers never see one updated
    // without the other; the holders keep "" for none.
    pendingTabIdState.value = pendingTab.pendingTabId.orEmpty()
    lastNavTabIdState.value = pendingTab.lastNavTabId.orEmpty()
}
