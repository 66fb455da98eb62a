/*
 * Renders a server-driven page of child sections and adds the You hub when a YouTabs module is
 * among the children. Children before the YouTabs module become leading slots, a headline is
 * added, and the YouTabs module and everything after it become trailing slots. Tab selection comes
 * from saved state, navigation parameters and pending requests, and picks the agenda view model,
 * FAB labels and counts. Page readiness waits for recommendation and agenda signals, with a timed
 * fallback. All of this state is handed to DynamicSectionsLayoutPageContent, which receives setter
 * lambdas so it can write back.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import com.weather.corgikit.sdui.codegen.Render
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelInteraction
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationWall
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.corgikit.features.isTravelCalendarImportEnabled
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.getLocalActionDependencyProvider
import com.weather.corgikit.sdui.codegen.RecommendationEngineModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.YouTabsModuleAdapter
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelPageViewed
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.rememberCalendarImportLauncher
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.rememberTravelRegistrationWall
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaTab
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaRetainer
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaViewModel
import com.weather.corgikit.sdui.rendernodes.youtabs.buildYouTabs
import com.weather.corgikit.sdui.rendernodes.youtabs.initialYouTabIndex
import com.weather.corgikit.sdui.rendernodes.youtabs.rememberTravelAddFlightLauncher
import com.weather.corgikit.view.LocalIsYouHubPage
import com.weather.util.ui.ResourceProvider
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Keys on _id for saveable state, so each page instance keeps its own FAB expansion and tab
 * selection.
 */
@Composable
fun DynamicSectionsLayoutPageModule(
    _id: String,
    children: ImmutableList<SduiNodeDefinition>?,
    floatButtonItems: ImmutableList<FloatButtonItem>?,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    val actionProvider = getLocalActionDependencyProvider()
    val featureProvider = get<FeatureProvider>()
    // remember keeps one feature flow across recompositions, and the false initial value keeps
    // travel entry points hidden until the flag emits.
    val travelEnabled by remember { featureProvider.isOn(TravelRevampFeatureKey) }
        .collectAsStateWithLifecycle(initialValue = false)
    val canImportTravelCalendar by remember { featureProvider.isTravelCalendarImportEnabled() }
        .collectAsStateWithLifecycle(initialValue = false)
    // The comparison with true makes null children count as no YouTabs module.
    val hasYouTabs = children?.any { it is YouTabsModuleAdapter } == true
    // Travel entry points are only offered on pages that carry the YouTabs module.
    val showTravelEntry = travelEnabled && hasYouTabs
    // The filtered list drives the primary, secondary and sub-tab FAB groups below and is also
    // passed on whole.
    val visibleFloatButtonItems = filterFabItemsForAndroid(
        floatButtonItems,
        showTravelEntry,
        canImportTravelCalendar,
    ).toPersistentList()
    // The primary FAB is the first activity item; every activity item is excluded from the
    // secondary list, so duplicates never appear there.
    val primaryFabItem = visibleFloatButtonItems.firstOrNull { isActivityFabItem(it.id) }
    val secondaryFabItems = orderSecondaryFabItemsForAndroid(
        visibleFloatButtonItems.filterNot { isActivityFabItem(it.id) },
    ).toPersistentList()
    // Sub-tab items come from the already filtered list, so travel items hidden by the flags stay
    // hidden here too.
    val subTabFabItems = travelSubTabFabItems(visibleFloatButtonItems).toPersistentList()
    val isFabExpandedState = rememberSaveable(_id) { mutableStateOf(false) }
    var isFabExpanded by isFabExpandedState
    // Wraps each child definition in its own composable slot, in child order; null children give
    // an empty list.
    val childSlots = children?.map { definition ->
        @Composable { Render(definition) }
    }?.toPersistentList() ?: persistentListOf()
    // indexOfFirst returns -1 when there is no YouTabs module, and getOrNull(-1) then yields a
    // null adapter.
    val youTabsIndex = children?.indexOfFirst { it is YouTabsModuleAdapter } ?: -1
    val youTabAdapter = children?.getOrNull(youTabsIndex) as? YouTabsModuleAdapter
    // The tab list is rebuilt only when the adapter or the travel flag changes.
    val youTabs = remember(youTabAdapter, travelEnabled) {
        buildYouTabs(
            youTabAdapter?.configuration,
            youTabAdapter?.modules,
            travelEnabled,
        )
    }
    val routeNavigationParam by NavigationParameters
        .routeNavigationParamFlow()
        .collectAsState()
    // Tab id requested through navigation; it can be absent.
    val navTabId = routeNavigationParam.params[LocalNavigationParam.SelectedSubTabId]
    val initialSelectedTabIndex = remember(youTabs, navTabId) {
        initialYouTabIndex(youTabs, navTabId)
    }
    // Keyed on the adapter id, or on the page id when there is none; the initial index is used
    // only when this state is first created, so later navigation requests go through the
    // pending-tab path instead.
    val selectedTabIndexState = rememberSaveable(youTabAdapter?._id ?: _id) {
        mutableIntStateOf(initialSelectedTabIndex)
    }
    var selectedTabIndex by selectedTabIndexState
    val youTabIds = remember(youTabs) { youTabs.map { it.config.id } }
    // Stores the id list that selectedTabIndex referred to, so the reconciliation below can tell
    // when the tab list has changed.
    val selectedTabIdsState = rememberSaveable(
        youTabAdapter?._id ?: _id,
        stateSaver = YouTabIdsSaver,
    ) { mutableStateOf(youTabIds) }
    var selectedTabIds by selectedTabIdsState
    // Carry the saved selection over to the current tab list when the tabs change.
    if (selectedTabIds != youTabIds) {
        // Writes state during composition, which triggers one more pass; after it, the stored ids
        // equal youTabIds and this block is skipped.
        val reconciled = YouTabSelection(selectedTabIndex, selectedTabIds)
            .afterTabsChange(youTabIds)
        selectedTabIndex = reconciled.index
        selectedTabIds = reconciled.tabIds
    }
    // Both values are saveable, so a pending request and the last handled navigation id survive
    // recreation.
    val pendingTabIdState = rememberSaveable { mutableStateOf("") }
    val lastNavTabIdState = rememberSaveable { mutableStateOf("") }
    var pendingTabId by pendingTabIdState
    var lastNavTabId by lastNavTabIdState
    // Runs again each time the navigation tab id changes.
    LaunchedEffect(navTabId) {
        updatePendingTab(pendingTabIdState, lastNavTabIdState, PendingYouTab(pendingTabId, lastNavTabId).onNavTabId(navTabId))
    }
    // Created once per composition, starting at today's date; the FAB click handler receives it,
    // and a change of date triggers the scroll-back below.
    val youHubDateFlow = remember { MutableStateFlow<LocalDate?>(LocalDate.now()) }
    val hasYouTabsSticky = youTabAdapter != null && youTabs.isNotEmpty()
    // Clamps into the valid range: with 3 tabs, an index of 5 becomes 2; with no tabs, the upper
    // bound is coerced from -1 to 0, getOrNull(0) returns null, and currentTabId is null.
    val currentTabIndex = selectedTabIndex.coerceIn(0, (youTabs.size - 1).coerceAtLeast(0))
    val currentTabId = youTabs.getOrNull(currentTabIndex)?.config?.id
    val selectedAgendaTab = youHubAgendaTabFor(currentTabId)
    var travelAgendaVisited by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(selectedAgendaTab) {
        if (selectedAgendaTab == AgendaTab.Travel) {
            travelAgendaVisited = true
        }
    }
    // The All and Activities retainers are called on every composition while the sticky tabs
    // exist, and the result is chosen by the selected agenda tab.
    val agendaViewModel: YouHubAgendaViewModel? = if (hasYouTabsSticky) {
        val allAgendaViewModel = YouHubAgendaRetainer(AgendaTab.All)
        val activitiesAgendaViewModel = YouHubAgendaRetainer(AgendaTab.Activities)
        // The Travel agenda is only retained once the Travel tab has been visited.
        val travelAgendaViewModel = if (!travelAgendaVisited && selectedAgendaTab != AgendaTab.Travel) {
            null
        } else {
            YouHubAgendaRetainer(AgendaTab.Travel)
        }
        when (selectedAgendaTab) {
            AgendaTab.All -> allAgendaViewModel
            AgendaTab.Activities -> activitiesAgendaViewModel
            AgendaTab.Travel -> travelAgendaViewModel
        }
    } else {
        null
    }
    // Compares against the literal tab id "travel"; the effect logs a page view each time this
    // becomes true.
    val isTravelSubTab = currentTabId == "travel"
    LaunchedEffect(isTravelSubTab) {
        if (isTravelSubTab) {
            analyticsLogger.logTravelPageViewed("travel-tab")
        }
    }
    // Both flows are recreated whenever the tab index changes, so a switch starts them again at
    // null until the content publishes new values.
    val selectedTabFlagFlow = remember(currentTabIndex) { MutableStateFlow<Boolean?>(null) }
    val selectedTabFlag by selectedTabFlagFlow.collectAsState()
    // Falls back to 0, and to unknown for the known flag, when no agenda view model is selected.
    val agendaEventCount = agendaViewModel?.agendaEventCount?.collectAsState()?.value ?: 0
    val agendaEventCountKnown = agendaViewModel?.agendaEventCountKnown?.collectAsState()?.value ?: false
    // The count is shown only once it is known, and never on the place or interest tabs.
    val agendaEventCountVisible =
        currentTabId != "place" && currentTabId != "interest" && agendaEventCountKnown
    val plannedCardCount = agendaViewModel?.plannedCardCount?.collectAsState()?.value ?: 0
    // Without a view model the card count falls back to the event count, which is itself 0 then.
    val agendaCardCount = agendaViewModel?.agendaCardCount?.collectAsState()?.value ?: agendaEventCount
    val travelAddControlFlow = remember(currentTabIndex) { MutableStateFlow<TravelAddControlState?>(null) }
    val travelAddControlState by travelAddControlFlow.collectAsState()
    val travelAddControlMissing = travelAddControlState == null
    // On the travel sub-tab, the FAB is collapsed while the add control is missing, which includes
    // right after the flow resets on a tab switch.
    LaunchedEffect(isTravelSubTab, travelAddControlMissing) {
        if (isTravelSubTab && travelAddControlMissing) {
            isFabExpanded = false
        }
    }
    // A published travel add control enables the pill morph and, when it asks for a halo, the
    // pulse on any tab.
    val fabSupportsPillMorph =
        youHubTabSupportsFabPillMorph(currentTabId) || travelAddControlState != null
    val pulseFab =
        shouldPulseYouHubFab(currentTabId, agendaEventCount) || travelAddControlState?.showHalo == true
    val addButtonTitle = youTabs.getOrNull(currentTabIndex)?.config?.addButtonTitle
    // Both label values stay null when there is no primary FAB item.
    val fabLabelKey = primaryFabItem?.title?.let { title ->
        youHubFabLabelKey(currentTabId, title, addButtonTitle, showTravelEntry)
    }
    val fabLabelFallback = primaryFabItem?.title?.let { title ->
        youHubFabLabelFallback(currentTabId, title, showTravelEntry)
    }
    val youHubListState = rememberLazyListState()
    val scrollScope = rememberCoroutineScope()
    // Plain remember, not saveable: the running scroll job and the per-tab scroll positions are
    // lost on recreation. The job is cancelled before a new one starts, so only one scroll runs at
    // a time.
    val settleJobState = remember { mutableStateOf<Job?>(null) }
    var settleJob by settleJobState
    val savedTabScrollState = remember { mutableStateOf<Map<String, YouHubScrollPosition>>(emptyMap()) }
    // List index that the date-change scroll returns to.
    val stickyHeaderItemIndex = 1
    // Applies a requested tab once it is present in the current tab list.
    LaunchedEffect(pendingTabId, youTabs) {
        val pending = PendingYouTab(pendingTabId, lastNavTabId)
        // If the pending tab is not in the current list, the effect ends and keeps the request,
        // and it runs again when youTabs changes.
        val targetIndex = pending.indexIn(youTabs.map { it.config.id }) ?: return@LaunchedEffect
        val requestedTabId = pending.pendingTabId
        updatePendingTab(pendingTabIdState, lastNavTabIdState, pending.onUserTabPick())
        // The previous tab id is read before selectedTabIndex is overwritten so it can be passed
        // along with the requested id.
        if (targetIndex != selectedTabIndex) {
            val previousTabId = youTabs.getOrNull(selectedTabIndex)?.config?.id
            selectedTabIndex = targetIndex
            selectedTabIds = youTabIds
            restoreOrSettle(
                hasYouTabsSticky,
                youHubListState,
                scrollScope,
                savedTabScrollState,
                stickyHeaderItemIndex,
                settleJobState,
                previousTabId,
                requestedTabId,
            )
        }
        // Clears the navigation parameter only if it still names the requested tab, so a newer
        // request that arrived meanwhile is kept.
        if (NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId] == requestedTabId) {
            NavigationParameters.set(mapOf<NavigationParam, String>(LocalNavigationParam.SelectedSubTabId to ""))
        }
    }
    LaunchedEffect(youHubListState, youHubDateFlow, hasYouTabsSticky) {
        if (!hasYouTabsSticky) return@LaunchedEffect
        var lastDate = youHubDateFlow.value
        // Only a date that differs from the last one seen triggers a scroll.
        youHubDateFlow.collect { date ->
            if (date != lastDate) {
                lastDate = date
                // Scrolls only when the list is past index 1: with firstVisibleItemIndex at 0 or 1
                // nothing happens, and at 4 it jumps back to 1.
                if (hasYouTabsSticky && youHubListState.firstVisibleItemIndex > stickyHeaderItemIndex) {
                    settleJob?.cancel()
                    settleJob = scrollScope.launch {
                        youHubListState.scrollToItem(stickyHeaderItemIndex)
                    }
                }
            }
        }
    }
    val pageReadiness = get<PageReadinessCoordinator>()
    val isPageReady by pageReadiness.isReady.collectAsState()
    val hasRecommendations = remember(children) {
        children?.any { it is RecommendationEngineModuleAdapter } == true
    }
    // With both recommendations and sticky tabs, the set is {"primary", "youHubAgenda"}; with
    // neither, it is empty.
    val requiredReadinessSignals = remember(hasRecommendations, hasYouTabsSticky) {
        buildSet {
            if (hasRecommendations) add("primary")
            if (hasYouTabsSticky) add("youHubAgenda")
        }
    }
    // Marks the page ready after a fixed wait if the required signals never arrive.
    LaunchedEffect(_id, requiredReadinessSignals) {
        // The coordinator is reset before the empty check, so a page that needs no signals still
        // starts from a fresh state.
        pageReadiness.reset(requiredReadinessSignals)
        if (requiredReadinessSignals.isEmpty()) return@LaunchedEffect
        // If _id or the signal set changes first, the effect is cancelled and the 3000 ms wait
        // starts again.
        delay(3000L)
        pageReadiness.markAllReady()
    }
    LaunchedEffect(agendaViewModel, _id) {
        val viewModel = agendaViewModel ?: return@LaunchedEffect
        // Suspends until the view model emits a state that is not loading; the effect restarts
        // when the selected view model changes, for example on a tab switch.
        viewModel.uiState.first { !it.isLoading }
        pageReadiness.markReady("youHubAgenda")
    }
    // With children [A, B, YouTabs, C] the index is 2, so the leading slots are [A, B] and the
    // trailing slots are [YouTabs, C]. hasYouTabsSticky implies the adapter exists, so the index
    // is not -1.
    val leadingSlots = if (hasYouTabsSticky) {
        childSlots.subList(0, youTabsIndex).toPersistentList()
    } else {
        childSlots
    }
    val selectedTabTitle = youTabs.getOrNull(currentTabIndex)?.config?.title
    val headlineKey = youHubHeadlineTranslationKey(currentTabId, selectedTabTitle)
    val trailingSlots = if (hasYouTabsSticky) {
        childSlots.subList(youTabsIndex, childSlots.size).toPersistentList()
    } else {
        persistentListOf()
    }
    // The headline exists only with sticky tabs and uses the translation key chosen from the
    // current tab id and title; it takes a solid background once pinned.
    val headline: (@Composable (Boolean) -> Unit)? = if (hasYouTabsSticky) {
        { pinned -> YouHubYouHeader(productTitleTextResourceKey = headlineKey, isCollapsed = pinned) }
    } else {
        null
    }
    // The travel launchers and the registration wall exist only while travel entry points are
    // shown; otherwise the click handler receives nulls.
    val addFlightLauncher = if (showTravelEntry) rememberTravelAddFlightLauncher() else null
    val registrationWall = if (showTravelEntry) rememberTravelRegistrationWall() else null
    val calendarImportLauncher = if (showTravelEntry) rememberCalendarImportLauncher() else null
    // Registers resumption of calendar import after registration only when both the wall and the
    // launcher exist.
    if (registrationWall != null && calendarImportLauncher != null) {
        registrationWall.ResumeHandler(TravelResumeAction.LandingImportCalendar, calendarImportLauncher)
    }
    // Collapses the FAB before delegating, so every item click closes the menu.
    val onFabItemClick: (FloatButtonItem) -> Unit = { item ->
        isFabExpanded = false
        handleYouHubFabItemClick(
            item = item,
            analyticsLogger = analyticsLogger,
            pageId = _id,
            registrationWall = registrationWall,
            calendarImportLauncher = calendarImportLauncher,
            youHubDateFlow = youHubDateFlow,
            addFlightLauncher = addFlightLauncher,
            actionProvider = actionProvider,
        )
    }
    // Descendants see the You hub flag whenever a YouTabs module is present, even if its tab list
    // is empty.
    CompositionLocalProvider(LocalIsYouHubPage provides hasYouTabs) {
        DynamicSectionsLayoutPageContent(
            modifier = modifier,
            youHubDateFlow = youHubDateFlow,
            hasYouTabsSticky = hasYouTabsSticky,
            currentTabIndex = currentTabIndex,
            youHubListState = youHubListState,
            selectedTabFlagFlow = selectedTabFlagFlow,
            travelAddControlFlow = travelAddControlFlow,
            isYouHubPage = hasYouTabs,
            currentTabId = currentTabId,
            isTravelSubTab = isTravelSubTab,
            primaryFabItem = primaryFabItem,
            secondaryFabItems = secondaryFabItems,
            subTabFabItems = subTabFabItems,
            selectedTabFlag = selectedTabFlag,
            agendaEventCountVisible = agendaEventCountVisible,
            leadingSlots = leadingSlots,
            headline = headline,
            trailingSlots = trailingSlots,
            youTabs = youTabs,
            selectedTabIndexState = selectedTabIndexState,
            selectedTabIdsState = selectedTabIdsState,
            youTabIds = youTabIds,
            pendingTabIdState = pendingTabIdState,
            lastNavTabIdState = lastNavTabIdState,
            analyticsLogger = analyticsLogger,
            youTabAdapter = youTabAdapter,
            pageId = _id,
            scrollScope = scrollScope,
            isFabExpandedState = isFabExpandedState,
            visibleFloatButtonItems = visibleFloatButtonItems,
            onFabItemClick = onFabItemClick,
            addFlightLauncher = addFlightLauncher,
            resourceProvider = resourceProvider,
            fabSupportsPillMorph = fabSupportsPillMorph,
            agendaEventCount = agendaEventCount,
            agendaCardCount = agendaCardCount,
            plannedCardCount = plannedCardCount,
            pulseFab = pulseFab,
            fabLabelKey = fabLabelKey,
            fabLabelFallback = fabLabelFallback,
            travelAddControlState = travelAddControlState,
            savedTabScrollState = savedTabScrollState,
            settleJobState = settleJobState,
            isPageReady = isPageReady,
        )
    }
}

/**
 * Handles a FAB item tap: logs it, sends calendar import through the registration wall, records
 * the selected date for a new activity, and opens the add-flight flow for flight items; any other
 * item runs its own actions.
 */
private fun handleYouHubFabItemClick(
    item: FloatButtonItem,
    analyticsLogger: AnalyticsLogger,
    pageId: String,
    registrationWall: TravelRegistrationWall?,
    calendarImportLauncher: (() -> Unit)?,
    youHubDateFlow: MutableStateFlow<LocalDate?>,
    addFlightLauncher: (() -> Unit)?,
    actionProvider: LocalActionDependencyProvider,
) {
    // Every tap logs a generic click with the item id; travel items also log their menu element.
    analyticsLogger.logClickEvent(pageId, "you hub add button ${item.id}")
    travelFloatMenuElementFor(item.id)?.let {
        analyticsLogger.logTravelInteraction(
            InteractionEvent.InteractionType.Click,
            "float-menu",
            it,
            "you-hub",
        )
    }
    // Import-calendar items never run their own actions; they return when the wall or the
    // launcher is missing.
    if (isImportCalendarFabItem(item.id)) {
        val wall = registrationWall ?: return
        val launcher = calendarImportLauncher ?: return
        wall.onTap(TravelResumeAction.LandingImportCalendar, launcher)
        return
    }
    if (isActivityFabItem(item.id)) {
        youHubDateFlow.value?.let { date ->
            NavigationParameters.set(mapOf(DynamicContextParam.ActivityStartDate to date.toString()))
        }
        YouTabsModuleViewModel.markCameFromYouHubActivityFab()
    }
    if (normalizeFabItemId(item.id) == "flight") {
        addFlightLauncher?.invoke()
    } else {
        item.onTap?.forEach { it.invoke(actionProvider) }
    }
}
