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

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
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
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent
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
 * Preview of the page built from the activities-tab preview payload inside the preview dependency
 * container.
 */
@Preview(name = "You hub edit stub - tab 1", showBackground = true)
@ScreenClasses
@Composable
private fun DynamicSectionsLayoutPageNoFabPreview() {
    PreviewDependencyProvider {
        DynamicSectionsLayoutPage(
            payload = BuildYouHubActivitiesTabPreviewPayload(),
            pageId = "you-hub-edit-route",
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
private fun restoreOrSettle(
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
        // before the launch ran. If it no longer reaches the activities start, the list scrolls
        // forward by 100_000 pixels instead.
        if (state.firstVisibleItemIndex >= activitiesStartIndex) {
            state.scrollToItem(index = activitiesStartIndex)
        } else {
            state.scrollBy(value = 100_000f)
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
