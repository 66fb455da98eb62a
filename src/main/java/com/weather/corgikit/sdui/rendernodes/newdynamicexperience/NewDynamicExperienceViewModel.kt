/*
 * Turns server-driven subtab view data into one UI state that holds the tab list, a header for
 * each tab and the selected tab. Tab taps, swipes, tab-strip scrolls and programmatic navigation
 * all go through one event handler, which updates that state and logs analytics. onDataChanged
 * must run first: it resets the state to Loading, stores the data and starts a coroutine that
 * combines view data with route navigation parameters and rebuilds the state on each emission.
 * When the app is backgrounded and reopened, ReopenResetPolicy and a flag decide whether to snap
 * back to the API's default subtab. Swipe onboarding visibility comes from SwipeOnboardingGate.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logScrollEvent
import com.weather.corgikit.analytics.util.logSwipeEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.sdui.codegen.CurrentConditionsHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.TitleHeaderModuleAdapter
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.ui.impl.landing.Day0TourState
import com.weather.corgikit.view.DynamicExperienceSubTabNavigator
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * ViewModel for new DynamicExperience API that handles transforming data into UI state.
 *
 * This ViewModel provides tab-based navigation within dynamic experiences.
 */
@Suppress("LongParameterList")
class NewDynamicExperienceViewModel internal constructor(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: NewDynamicExperienceViewModelData,
    private val analyticsLogger: AnalyticsLogger,
    private val heliosCoreService: HeliosCoreService,
    private val reopenResetPolicy: ReopenResetPolicy,
    private val dispatchers: AppDispatchers,
    popupCoordinator: PopupCoordinator,
    isModalOpen: Flow<Boolean>,
    private val day0Tour: Day0TourState? = null
) : SduiViewModel<NewDynamicExperienceViewModelData>(data), DynamicExperienceSubTabNavigator {

    companion object {
        /**
         * Used as the log tag by every logger call in this class.
         */
        private const val TAG = "NewDynamicExperienceViewModel"
        const val EVENT_SUBTAB_ID = "event"
    }

    /**
     * Starts as Loading and goes back to Loading on cleanup and on every onDataChanged. Every
     * handler below ignores its input unless this holds Success, so events that arrive while
     * loading are dropped rather than queued.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // Swipe onboarding visibility, gated against open modals and other popups by SwipeOnboardingGate.
    private val _showSwipeOnboarding = MutableStateFlow(false)
    /**
     * The gate gets the raw hint flag, the modal-open flow and the popup coordinator, and runs in
     * viewModelScope. The UI reads the gate's shown flow instead of the raw flag.
     */
    private val swipeOnboardingGate = SwipeOnboardingGate(
        _showSwipeOnboarding, isModalOpen, popupCoordinator, viewModelScope
    )
    val showSwipeOnboarding: StateFlow<Boolean> = swipeOnboardingGate.shown

    /**
     * Holds the last non-empty list of visible tab indices. A scroll event is logged only when a
     * new report differs from this list.
     */
    private var previouslyVisibleTabs: List<Int> = emptyList()
    /**
     * Starts at -1 so that the first selection of any index, including 0, counts as a change.
     * Selecting the same index again logs no click or swipe.
     */
    private var lastTriggeredTabIndex = -1
    /**
     * Holds the id of the tab to restore when no Success state exists, for example right after
     * onDataChanged has reset to Loading. resolveSelection reads it and resetToDefaultSubtab sets
     * it to null.
     */
    private var lastSelectedTabId: String? = null
    /**
     * True after the tap path and false after a swipe. goToTab and resetToDefaultSubtab also go
     * through onTabSelected, so they set it to true as well. updateCurrentPage sends this value to
     * Helios as isUserInitiated.
     */
    private var isLastSelectionFromTap = false
    /**
     * Holds the coroutine started by setTooltipList so that onCleanup can cancel it. It is
     * assigned again on every state rebuild.
     */
    private var toolTipJob by cancelingJob()

    /**
     * Set once a subTab-targeted navigation request has been applied since the VM was created
     * or last backgrounded. Distinct from [lastSelectedTabId], which can be non-null purely
     * from earlier user tab selection. Used by [resetToDefaultSubtabIfPastGrace] to skip the
     * reset when a subTabId was just honored.
     */
    private var subTabRequestAppliedSinceBackground: Boolean = false

    /**
     * Holds the view-data collection started in onDataChanged. onCleanup cancels it.
     */
    private var job by cancelingJob()
    /**
     * Holds the eligibility observer started by observeSwipeOnboardingEligibility. onCleanup
     * cancels it.
     */
    private var swipeOnboardingJob by cancelingJob()

    /**
     * Handles every selection and scroll event. isUserInitiated only decides whether analytics are
     * logged; state changes happen either way.
     */
    private fun onEvent(event: NewDynamicExperienceViewEvent, isUserInitiated: Boolean = false) {
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            when (event) {
                is NewDynamicExperienceViewEvent.OnTabSelected -> {
                    // Set before the bounds check, so even an out-of-range tap marks the last
                    // selection as a tap.
                    isLastSelectionFromTap = true
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "onEvent(OnTabSelected) BEFORE: " +
                            "currentState.selectedIndex=${currentState.selectedIndex}, " +
                            "currentState.selectedTabId=${currentState.selectedTabId}"
                    }

                    // Example: with 3 tabs, index 3 or -1 logs a warning and leaves the state
                    // unchanged.
                    if (event.tabIndex >= 0 && event.tabIndex < currentState.tabs.size) {
                        val selectedTab = currentState.tabs[event.tabIndex]
                        val updatedState =
                            currentState.copy(
                                selectedIndex = event.tabIndex,
                                selectedTabId = event.tabId ?: "",
                                subTab = selectedTab.subTab
                            )
                        _uiState.value = updatedState
                        // Taken from the tab list rather than the event, so a later rebuild can
                        // find this tab by id even when the caller passed null.
                        lastSelectedTabId = currentState.tabs[event.tabIndex].id

                        logger.d(TAG, LoggingMetaTags.viewModel) {
                            "onEvent(OnTabSelected) AFTER: " +
                                "updatedState.selectedIndex=${updatedState.selectedIndex}, " +
                                "updatedState.selectedTabId=${updatedState.selectedTabId}, " +
                                "event.tabIndex=${event.tabIndex}, " +
                                "event.tabId=${event.tabId}"
                        }

                        // This index is shared with the swipe branch and is updated even when the
                        // event is not user-initiated. Example: tapping tab 2 twice logs one
                        // click. A swipe to 2 followed by a tap on 2 logs no click. goToTab to
                        // index 1 followed by a user tap on 1 also logs no click.
                        if (lastTriggeredTabIndex != event.tabIndex) {
                            if (isUserInitiated) {
                                analyticsLogger.logClickEvent(data.id, "nav buttons")
                            }
                            lastTriggeredTabIndex = event.tabIndex
                        }
                    } else {
                        logger.w(TAG, LoggingMetaTags.viewModel) {
                            "Invalid tabIndex: ${event.tabIndex}, tabs.size=${currentState.tabs.size}"
                        }
                    }
                }

                is NewDynamicExperienceViewEvent.OnTabsScrolled -> {
                    // Empty reports are ignored and not stored.
                    if (event.visibleTabs.isNotEmpty()) {
                        // Lists compare by content and order, so reporting [0, 1, 2] twice logs
                        // one scroll event.
                        if (event.visibleTabs != previouslyVisibleTabs) {
                            val topmost = event.visibleTabs.last()
                            val bottomMost = previouslyVisibleTabs.lastOrNull()
                            if (isUserInitiated) {
                                analyticsLogger.logScrollEvent(data.id, "nav buttons")
                            }
                            previouslyVisibleTabs = event.visibleTabs
                        }
                    }
                }

                is NewDynamicExperienceViewEvent.OnPageChangedBySwipe -> {
                    // Cleared even when the index turns out to be invalid.
                    isLastSelectionFromTap = false

                    // Follows the same bounds rule and state update as the tap branch, but logs a
                    // swipe event instead of a click.
                    if (event.tabIndex >= 0 && event.tabIndex < currentState.tabs.size) {
                        val selectedTab = currentState.tabs[event.tabIndex]

                        val updatedState = currentState.copy(
                            selectedIndex = event.tabIndex,
                            selectedTabId = event.tabId ?: "",
                            subTab = selectedTab.subTab
                        )
                        _uiState.value = updatedState

                        lastSelectedTabId = currentState.tabs[event.tabIndex].id

                        if (lastTriggeredTabIndex != event.tabIndex) {
                            if (isUserInitiated) {
                                analyticsLogger.logSwipeEvent(data.id, "nav buttons")
                            }
                            lastTriggeredTabIndex = event.tabIndex
                        }
                    } else {
                        logger.w(TAG, LoggingMetaTags.viewModel) {
                            "Invalid tabIndex: ${event.tabIndex}, tabs.size=${currentState.tabs.size}"
                        }
                    }
                }
            }
        }
    }

    private fun observeSwipeOnboardingEligibility() {
        // Watches the negated "displayed" tooltip flag. distinctUntilChanged lets only real
        // changes through to onEach. onDataChanged calls this each time, and each call replaces
        // swipeOnboardingJob.
        swipeOnboardingJob = appStateRepository.flow { !tooltips.isSwipeOnboardingDisplayed }
            .distinctUntilChanged()
            .onEach { shouldShow ->
                // Show or hide the hint to match the current eligibility.
                _showSwipeOnboarding.value = shouldShow
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "Swipe onboarding eligibility updated: shouldShow=$shouldShow"
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returned by resolveSelection. tabId is empty when the selection falls back to the API
     * default.
     */
    internal data class TabSelection(
        val index: Int,
        val tabId: String
    )

    /**
     * Builds a Success state from subtab view data, or returns Loading when that data is null. The
     * only caller here passes no tabPrefixButton, so it stays null.
     */
    private fun getUI(
        viewData: DynamicSubtabsViewData?,
        tabPrefixButton: SubtabShelfData? = null
    ): UiState {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "view data instance found; id=${data.id}, viewData=$viewData"
        }
        val currentState = _uiState.value as? UiState.Success
        if (viewData != null) {
            val tabs = createTabStates(viewData.response.subtabs)
            val (selectedIndex, selectedTabId) = resolveSelection(currentState, tabs, viewData)
            // getOrNull leaves subTab null and the flags false when selectedIndex is outside the
            // new tab list, for example an index kept from an earlier, longer list.
            val subTab = tabs.getOrNull(selectedIndex)?.subTab
            // Example: initiallySelectedSubtab 5 with 3 tabs gives 0, and 1 with 3 tabs gives 1.
            val defaultTabIndex =
                viewData.response.initiallySelectedSubtab.takeIf { it in tabs.indices } ?: 0
            // Tab ids are compared ignoring case, so "Today" counts.
            val isTodaySelected =
                tabs.getOrNull(selectedIndex)?.id?.equals("today", ignoreCase = true) == true
            // Decided by the header node's type, not by the tab id.
            val isHourlyIMTab =
                tabs.getOrNull(selectedIndex)?.header?.node is HourlyIMHeaderModuleAdapter
            val isHourlySelected =
                tabs.getOrNull(selectedIndex)?.id?.equals("hourly", ignoreCase = true) == true
            // The arguments are positional, so their order must match UiState.Success's parameter
            // order. The selected subtab's own id is passed apart from selectedTabId.
            return UiState.Success(
                viewData,
                isTodaySelected,
                isHourlyIMTab,
                isHourlySelected,
                selectedIndex,
                selectedTabId,
                subTab,
                subTab?.id,
                defaultTabIndex,
                tabs,
                tabPrefixButton
            )
        }
        return UiState.Loading
    }

    /**
     * Keeps the current selection when already loaded; otherwise prefers a pending subtab
     * navigation param, then the last selected tab, then the API default.
     */
    private fun resolveSelection(
        currentState: UiState.Success?,
        tabs: ImmutableList<TabState>,
        viewData: DynamicSubtabsViewData?
    ): TabSelection {
        // A loaded state keeps its index and id as they are, without looking the id up again. If a
        // rebuild reorders the tabs, the same index stays selected.
        if (currentState != null) {
            return TabSelection(currentState.selectedIndex, currentState.selectedTabId)
        }
        // A requested subtab is honored only if its id is non-empty and present in the new tab
        // list.
        val requestedSubTabId =
            NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId]
                ?.takeIf { id -> id.isNotEmpty() && tabs.any { it.id == id } }
        // A pending route request takes precedence over the remembered tab.
        val tabId = requestedSubTabId ?: lastSelectedTabId
        // indexOfFirst returns -1 for an id that is absent. That is turned into null, so the code
        // falls through to the default.
        val index = tabId?.let { id -> tabs.indexOfFirst { it.id == id }.takeIf { it >= 0 } }
        if (index != null && tabId != null) {
            // Remembered so that later rebuilds from Loading restore the same tab.
            lastSelectedTabId = tabId
            return TabSelection(index, tabId)
        }
        // The API default is not range-checked here; getUI's getOrNull covers an out-of-range
        // value.
        return TabSelection(viewData?.response?.initiallySelectedSubtab ?: 0, "")
    }

    /**
     * Pairs each subtab with the header at the same index. transformHeaders yields exactly one
     * header per subtab, so the fallback runs only if the two lists ever differ in length.
     */
    private fun createTabStates(subtabs: List<SubTab>): ImmutableList<TabState> {
        val headersForSubtabs = getHeadersForSubtabs(subtabs)
        return subtabs.mapIndexed { index, tab ->
            val header = headersForSubtabs.getOrElse(index) {
                logger.w(TAG, LoggingMetaTags.viewModel) {
                    "Missing header at index $index for tab '${tab.id}', using fallback"
                }
                // The fallback header carries no node and uses the subtab's own background color,
                // or an empty string.
                Header.BackgroundColor(null, tab.id ?: "", tab.backgroundColor ?: "")
            }
            // The TabState's title is taken straight from the subtab.
            TabState(tab, header, tab.title)
        }.toImmutableList()
    }

    private fun getHeadersForSubtabs(subtabs: List<SubTab>): ImmutableList<Header> {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "Transforming headers for ${subtabs.size} tabs: ${subtabs.map { it.id }}"
        }
        return transformHeaders(subtabs)
    }

    private fun transformHeaders(subtabs: List<SubTab>): ImmutableList<Header> {
        val headers = mutableListOf<Header>()
        for (tab in subtabs) {
            val tabId = tab.id ?: ""
            // A subtab with no headerId, or with no data.headers entry whose _id matches it, gets
            // null here. The first matching entry wins.
            val headerNode = tab.headerId?.let { headerId ->
                data.headers.firstOrNull { it._id == headerId }
            }
            val header = when (headerNode) {
                null -> {
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "No header found for subtab '$tabId' with headerId '${tab.headerId}', using backgroundColor"
                    }
                    Header.BackgroundColor(null, tabId, tab.backgroundColor ?: "")
                }

                is CurrentConditionsHeaderModuleAdapter ->
                    if (tabId.equals("today", ignoreCase = true)) {
                        Header.NodeHeader(headerNode, tabId)
                    } else {
                        Header.BackgroundColor(headerNode, tabId, headerNode.backgroundColor)
                    }

                is TitleHeaderModuleAdapter -> {
                    // backgroundImage takes precedence over backgroundImageUrl. An image header is
                    // chosen only if one of them is set.
                    val backgroundImage = headerNode.backgroundImage ?: headerNode.backgroundImageUrl
                    if (backgroundImage != null) {
                        Header.BackgroundImage(headerNode, tabId, backgroundImage)
                    } else {
                        Header.BackgroundColor(headerNode, tabId, headerNode.backgroundColor ?: "")
                    }
                }

                is HourlyIMHeaderModuleAdapter -> Header.NodeHeader(headerNode, tabId)

                else -> {
                    logger.w(TAG, LoggingMetaTags.viewModel) {
                        "Unknown header node type: ${headerNode::class.simpleName}, defaulting to BackgroundColor"
                    }
                    // An unrecognized adapter still keeps its node, but the color comes from the
                    // subtab, not the node.
                    Header.BackgroundColor(headerNode, tabId, tab.backgroundColor ?: "")
                }
            }
            // Headers are added in subtab order, which createTabStates relies on for matching by
            // index.
            headers.add(header)
        }
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "Transformed ${headers.size} headers: ${headers.map { it.tabId to it::class }}"
        }
        return headers.toImmutableList()
    }

    /**
     * Selects a tab by id from code. It uses the tap path with isUserInitiated false, so no click
     * is logged. It still clears the pending route parameter and marks the selection as a tap.
     */
    override fun goToTab(tabId: String) {
        logger.d(TAG, LoggingMetaTags.viewModel) { "goToTab() CALLED: tabId=$tabId" }
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            // An unknown id gives -1 and only logs a warning.
            val index = currentState.tabs.indexOfFirst { it.id == tabId }
            if (index >= 0) {
                onTabSelected(tabId, index, false)
            } else {
                logger.w(TAG, LoggingMetaTags.viewModel) {
                    "goToTab() called with unknown tabId: $tabId, available tabs: ${currentState.tabs.map { it.id }}"
                }
            }
        } else {
            logger.w(TAG, LoggingMetaTags.viewModel) {
                "goToTab() called but state is not Success: $currentState"
            }
        }
    }

    /**
     * Handles a tab-strip tap.
     */
    fun onTabSelected(tabId: String?, tabIndex: Int, isUserInitiated: Boolean = true) {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "onTabSelected() CALLED: tabId=$tabId, tabIndex=$tabIndex"
        }
        // Consume the pending subtab route param so it isn't applied again after this selection.
        if (!NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId].isNullOrEmpty()
        ) {
            // The parameter is set to an empty string rather than removed. Every reader in this
            // class treats an empty string as "no request".
            NavigationParameters.set(mapOf(LocalNavigationParam.SelectedSubTabId to ""))
        }
        onEvent(
            NewDynamicExperienceViewEvent.OnTabSelected(
                tabId = tabId,
                tabIndex = tabIndex
            ),
            isUserInitiated
        )
    }

    /**
     * Marks the swipe onboarding hint as displayed.
     */
    fun markSwipeOnboardingDisplayed() {
        // Runs in viewModelScope, so the caller does not wait for the flag to be stored.
        viewModelScope.launch {
            appStateRepository.update(AppStateRepository.Info) { it.copy(tooltips = it.tooltips.copy(isSwipeOnboardingDisplayed = true)) }
        }
    }

    /**
     * Dismisses the swipe onboarding on a scrim tap, if the gate currently allows scrim taps.
     */
    fun onSwipeOnboardingScrimTap() {
        // Scrim taps are ignored whenever the gate reports them as disabled.
        if (swipeOnboardingGate.isScrimTapEnabled) markSwipeOnboardingDisplayed()
    }

    /**
     * Handles a pager swipe. Unlike onTabSelected, it does not clear a pending selectedSubTabId
     * route parameter.
     */
    fun onPageChangedBySwipe(tabId: String?, tabIndex: Int, isUserInitiated: Boolean = true) {
        onEvent(
            NewDynamicExperienceViewEvent.OnPageChangedBySwipe(
                tabId = tabId,
                tabIndex = tabIndex
            ),
            isUserInitiated
        )
    }

    /**
     * visibleTabs holds tab indices. Order matters for the equality check in onEvent.
     */
    fun onTabsScrolled(visibleTabs: List<Int>, isUserInitiated: Boolean = true) {
        onEvent(NewDynamicExperienceViewEvent.OnTabsScrolled(visibleTabs), isUserInitiated)
    }

    /**
     * Called when the user backgrounds the app. Clears any pending subtab-navigation request
     * recorded since the last background, so the next [resetToDefaultSubtabIfPastGrace] call
     * considers the app eligible to reset to its default subtab again.
     */
    fun onAppBackgrounded() {
        // Clearing this flag makes the next reopen eligible for a reset again, provided the policy
        // agrees.
        subTabRequestAppliedSinceBackground = false
        reopenResetPolicy.markBackgrounded()
    }

    /**
     * If [ReopenResetPolicy.shouldReset] allows it, resets to the default tab. Otherwise
     * preserves the user's selected tab.
     *
     * Does NOT reset while a `selectedSubTabId` navigation param is pending or when
     * [subTabRequestAppliedSinceBackground] is set.
     */
    fun resetToDefaultSubtabIfPastGrace() {
        // Runs asynchronously, so the Helios event and any reset happen after this call returns.
        viewModelScope.launch {
            val selectedSubTabId =
                NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId]
            val hasSubTabRequest = !selectedSubTabId.isNullOrEmpty()

            // Example: if the policy allows a reset but a route parameter "hourly" is pending,
            // there is no reset. The same holds once a request has been honored since the last
            // background.
            val shouldReset =
                reopenResetPolicy.shouldReset() && !hasSubTabRequest && !subTabRequestAppliedSinceBackground
            val state = _uiState.value as? UiState.Success
            // Computes the default index with the same rule as resetToDefaultSubtab, so the
            // prediction matches what the reset will select.
            val defaultIndex =
                state?.dynamicSubtabsViewData?.response?.initiallySelectedSubtab?.takeIf {
                    it in state.tabs.indices
                } ?: 0
            // Report whether the reset will actually move the selected tab.
            heliosCoreService.emitEvent(HeliosEvent.PendingPageRedirect(
                willRedirect = shouldReset && state != null && state.selectedIndex != defaultIndex))
            if (shouldReset) {
                resetToDefaultSubtab()
            }
        }
    }

    fun resetToDefaultSubtab() {
        // Does nothing unless the state is Success.
        val state = _uiState.value as? UiState.Success ?: return
        val defaultIndex =
            state.dynamicSubtabsViewData.response.initiallySelectedSubtab.takeIf {
                it in state.tabs.indices
            } ?: 0

        // This is null only when the tab list is empty. Index 0 then fails onEvent's bounds check
        // and only logs a warning.
        val defaultTabId = state.tabs.getOrNull(defaultIndex)?.id

        // Clear persisted last-selected so subsequent navigation lands on default.
        lastSelectedTabId = null

        // Drive selection through the existing tap path so the same selection handling runs.
        onTabSelected(defaultTabId, defaultIndex, isUserInitiated = false)
    }

    fun setTooltipList() {
        // Called after every state rebuild, and each call replaces toolTipJob. It suspends until
        // awaitActivation returns the app state and reads the Day-0 tooltip flag before touching
        // day0Tour. day0Tour is skipped entirely when no tour was supplied.
        toolTipJob = viewModelScope.launch {
            val state = appStateRepository.awaitActivation()
            if (state.tooltips.isTourDay0TooltipDisplayed) {
                day0Tour?.clear()
                return@launch
            }
            day0Tour?.clear()
        }
    }

    /**
     * Receives the pager's current page. It refreshes only the three tab flags and never changes
     * selectedIndex.
     */
    fun updateCurrentPage(currentPage: Int) {
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            if (currentPage >= 0 && currentPage < currentState.tabs.size) {
                val selectedTab = currentState.tabs.getOrNull(currentPage)
                val isTodaySelected = selectedTab?.id?.equals("today", ignoreCase = true) == true
                val isHourlyIMTab = selectedTab?.header?.node is HourlyIMHeaderModuleAdapter
                val isHourlySelected = selectedTab?.id?.equals("hourly", ignoreCase = true) == true
                // The state is written only when a flag differs, so settling on a page whose flags
                // are unchanged neither updates the state nor logs.
                if (currentState.isTodaySelected != isTodaySelected ||
                    currentState.isHourlyIMTab != isHourlyIMTab ||
                    currentState.isHourlySelected != isHourlySelected
                ) {
                    _uiState.value =
                        currentState.copy(
                            isTodaySelected = isTodaySelected,
                            isHourlyIMTab = isHourlyIMTab,
                            isHourlySelected = isHourlySelected
                        )
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "updateCurrentPage: currentPage=$currentPage, tabId=${selectedTab?.id}, isTodaySelected=$isTodaySelected"
                    }
                }
                // Uses the selectedIndex held before the copy. Pages passed through mid-swipe do
                // not match the selected index, so they send no Helios event.
                if (currentState.selectedIndex == currentPage) {
                    heliosCoreService.emitEvent(
                        HeliosEvent.OnTabSelected(
                            selectedIndex = currentState.selectedIndex,
                            selectedTabId = currentState.subTab?.pageKey,
                            defaultTabIndex = currentState.defaultTabIndex,
                            isFromTap = isLastSelectionFromTap
                        )
                    )
                }
            } else {
                logger.w(TAG, LoggingMetaTags.viewModel) {
                    "Invalid currentPage: $currentPage, tabs.size=${currentState.tabs.size}"
                }
            }
        }
    }

    /**
     * Cancels all three jobs, hides the hint and returns to Loading. A later onDataChanged starts
     * everything again.
     */
    override fun onCleanup() {
        job.cancel()
        toolTipJob.cancel()
        swipeOnboardingJob.cancel()
        _showSwipeOnboarding.value = false
        _uiState.value = UiState.Loading
    }

    override fun onDataChanged(data: NewDynamicExperienceViewModelData) {
        // Reset first so that resolveSelection finds no Success state. The selection then comes
        // from the route parameter or lastSelectedTabId instead of an index from the old data.
        _uiState.value = UiState.Loading

        // Update the internal data model holder
        this.data = data

        logger.d(TAG, LoggingMetaTags.viewModel) {
            "onDataChanged: id=${data.id}, reset state to Loading, will restore tab lastSelectedTabId=$lastSelectedTabId"
        }

        // Restarts the eligibility observer for the new data.
        observeSwipeOnboardingEligibility()

        // Start observing the view data changes.
        job = viewModelScope.launch(dispatchers.default) {
            // combine emits only after both providers have emitted at least once, and then again
            // on every emission from either one.
            val viewDataFlow = combine(
                viewDataProvider.observeViewData<CurrentObservationsViewData>(data.id),
                viewDataProvider.observeViewData<DynamicSubtabsViewData>(data.id)
            ) { observations, viewData ->
                CombinedViewData(observations, viewData)
            }
            // The parameter flow's value is ignored. It serves only as a trigger, and the current
            // parameter is read fresh inside the block.
            combine(viewDataFlow, NavigationParameters.routeNavigationParamFlow()) { combinedViewData, _ ->
                val requestedSubTabId =
                    NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId]
                // Only the subtab data shapes the state. Observation updates serve only to trigger
                // a rebuild. Built on the default dispatcher while a tap may select a tab on the
                // main thread: updateAndGet builds again from the state the tap left.
                val state = _uiState.updateAndGet { getUI(combinedViewData.viewData) }

                // A requested subtab was just honored: keep resetToDefaultSubtabIfPastGrace
                // from overriding it until the next background.
                if (!requestedSubTabId.isNullOrEmpty() &&
                    state is UiState.Success &&
                    state.selectedTabId == requestedSubTabId
                ) {
                    subTabRequestAppliedSinceBackground = true
                }

                // Starts the tooltip job again on every rebuild.
                setTooltipList()
            }.launchIn(this)
        }
    }

    /**
     * Pairs the latest observation data and subtab data for the combine above. Either value may be
     * null.
     */
    data class CombinedViewData(
        val observations: CurrentObservationsViewData?,
        val viewData: DynamicSubtabsViewData?
    )
}
