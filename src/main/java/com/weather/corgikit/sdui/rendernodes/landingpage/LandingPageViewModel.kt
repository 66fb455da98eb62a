/*
 * Runs the landing page's bottom tabs as a view model that builds the tab list, picks the selected
 * tab and loads that tab's page into an observable state. Each call to onDataChanged combines tabs
 * view data, tabs filter features, registration and the upgrade copy arm, rebuilds the whole
 * PageResult, then fetches the selected tab's page and prefetches flagged tabs. Selecting a tab
 * first marks its content Loading, then streams the page into state, and every write checks the
 * page key so late results for another tab are dropped. Lifecycle, purchase and root refresh
 * signals all route through selectTab or refresh.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.toNavigationParams
import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.privacy.TouNoticeStatus
import com.weather.corgikit.sdui.codegen.LandingTabItemAdapter
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.utils.TooltipUtil
import com.weather.corgikit.sdui.viewdata.DynamicTabsViewData
import com.weather.corgikit.sdui.viewdata.TabData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.TabsFilterFeature
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.view.RootRefreshState
import com.weather.experiments.Experiments
import com.weather.performance.utils.Monitor
import com.weather.purchases.api.PurchasesLib
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * lastTabIndex is -1 until a foreground reset sets it to 0; while it is -1 the data's initial
 * index is used instead.
 */
class LandingPageViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val repository: SduiRepository,
    private val featuresRepository: FeaturesRepository,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val logger: Logger,
    private val monitor: Monitor,
    private val experiments: Experiments,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val purchasesLib: PurchasesLib,
    private val purchaseAnalyticsHandler: PurchaseAnalyticsHandler,
    private val reopenResetPolicy: ReopenResetPolicy,
    private val appStateRepository: AppStateRepository,
    private val contextDataRepository: ContextDataRepository,
    private val upsxLib: UpsxLib,
    touNoticeStatus: TouNoticeStatus,
    private val dispatchers: AppDispatchers,
    var lastTabIndex: Int = -1,
    data: LandingPageViewModelData,
) : SduiViewModel<LandingPageViewModelData>(data) {
    /**
     * Passed to shouldFireUpgradeCtaCopyExposure and set to true after the exposure call; nothing
     * in this class sets it back to false.
     */
    private var upgradeCtaCopyExposureFired = false
    private var viewDataJob by cancelingJob()
    private var rootRefreshJob by cancelingJob()
    private var paywallStateJob by cancelingJob()
    /**
     * Collected eagerly with an initial value of true, so reset counts as enabled until the app
     * state repository first emits.
     */
    private val shouldResetTabOnBackground: StateFlow<Boolean> =
        appStateRepository
            .flow { enableLandingPageReset }
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val canShowOnboardingTooltip = TooltipUtil.canShowOnboardingTooltip(appStateRepository)
    val canShowYouHubTabTooltip = TooltipUtil.canShowYouHubTabTooltip(appStateRepository)
    /**
     * Only displayTooltip sets this, one second after being called; nothing here sets it back to
     * false.
     */
    var isReadyToDisplayTooltip by mutableStateOf(false)
        private set
    val isTouNoticeDueOrShowing: StateFlow<Boolean> = touNoticeStatus.isDueOrShowing
    /**
     * Written inside the combine in onDataChanged, which runs on the default dispatcher.
     */
    var isRegistered by mutableStateOf(false)
        private set
    /**
     * Incremented on every selectTab call, even when the same tab is selected again, so each
     * selection changes this value.
     */
    var landingTabReentryToken by mutableStateOf(0)
        private set
    /**
     * Stays Loading until onDataChanged builds a result; later writes that depend on the previous
     * value go through update so concurrent coroutines don't overwrite each other.
     */
    val state = MutableStateFlow<PageResult>(PageResult.Loading)
    /**
     * Mirrors isUpgradeVisible from the latest tabs build inputs.
     */
    private val _isUpgradePaywallEligible = MutableStateFlow(false)
    val isUpgradePaywallEligible: StateFlow<Boolean> = _isUpgradePaywallEligible.asStateFlow()
    /**
     * Emits only when the computed arm changes, not on every change to the enabled features.
     */
    private val upgradeCtaCopyArm: Flow<String?> =
        appStateRepository
            .flow { enabledFeatures }
            .map { enabledFeatures -> enabledFeatures.upgradeCtaCopyArm() }
            .distinctUntilChanged()

    /**
     * These collectors run in viewModelScope and are not cancelled by onCleanup; they end with the
     * scope.
     */
    init {
        viewModelScope.launch {
            applicationLifeCycleFlow.onStop.onEach {
                logger.d(TAG, LoggingMetaTags.viewModel) { "onStopFlow fired" }
                // The backgrounding time is recorded whenever the app stops, so the reopen policy
                // can measure the background period.
                reopenResetPolicy.markBackgrounded()
            }.launchIn(this)
            // The tab selection is reset to the first tab only when the app returns to the
            // foreground, reset is enabled, and the reopen policy allows it.
            applicationLifeCycleFlow.onStart.onEach {
                // Both conditions must hold: the app state flag and the reopen policy's own check
                // after markBackgrounded.
                val resetContextData =
                    shouldResetTabOnBackground.value && reopenResetPolicy.shouldReset()

                if (resetContextData) {
                    logger.d(TAG, LoggingMetaTags.viewModel) { "onStartFlow fired" }
                    (state.value as? PageResult.Success)?.result?.tabs?.firstOrNull()?.let { selectTab(it) }
                    // With 0, getSelectedTab returns index 0 on the next rebuild and
                    // handleHomeTabExperiment forces the "today" sub-tab.
                    lastTabIndex = 0
                }
            }.launchIn(this)
            // The combined value is ignored; combining with state makes handleHomeTabExperiment
            // run on every route parameter change and every state emission.
            combine(NavigationParameters.routeNavigationParamFlow(), state) { _, uiState ->
                uiState
            }.onEach {
                handleHomeTabExperiment()
            }.launchIn(this)
            // The demographics values are only logged here.
            upsxLib.userDemographicsFlow.onEach {
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "home upsx user demographics updated"
                }
            }.launchIn(this)
        }
        // When the user gains a subscription (the paywall closed with a purchase), the selection
        // moves to the home tab, but only if the page is loaded, a home tab exists and it is not
        // already selected.
        paywallStateJob =
            viewModelScope.launch(dispatchers.default) {
                // distinctUntilChanged limits this to changes in subscription status, and takeIf
                // passes only the change to true.
                appStateRepository
                    .flow { hasSubscriptions() }
                    .distinctUntilChanged()
                    .onEach { hasSubscriptions ->
                        hasSubscriptions.takeIf { it }?.let {
                            val uiState = state.value
                            if (uiState is PageResult.Success) {
                                // Matches the same "home" value as HOME_TAB_TYPE.
                                uiState.result.tabs.find { it.tabType == "home" }?.let { homeTab ->
                                    if (uiState.result.selectedTabData.tabType != "home") {
                                        logger.d(TAG, LoggingMetaTags.viewModel) { "reset the selected tab to home" }
                                        selectTab(homeTab)
                                    }
                                }
                            }
                        }
                    }.collect()
            }
    }

    /**
     * -1 means no index has been set, e.g. lastTabIndex -1 and initiallySelectedTabIndex 2 give 2,
     * while lastTabIndex 0 gives 0.
     */
    private fun getSelectedTab() = lastTabIndex.takeIf { it != -1 } ?: data.initiallySelectedTabIndex

    /**
     * Passes the index from getSelectedTab, the previously selected tab type and the data's
     * requested tab type to buildInitialPageResult, which decides the resulting page.
     */
    private fun initialState(
        adapterTabs: List<LandingTabItemAdapter>,
        viewData: DynamicTabsViewData?,
        configs: List<TabsFilterFeature.Config>,
        previouslySelectedTabType: String?,
        registrationSurfaceEligible: Boolean,
    ): PageResult =
        buildInitialPageResult(
            adapterTabs,
            viewData,
            configs,
            getSelectedTab(),
            previouslySelectedTabType,
            data.requestedTabType,
            registrationSurfaceEligible,
        )

    /**
     * Streams the given tab's view and swaps its content in while that tab is still the selected one.
     */
    private suspend fun refresh(tabData: TabData) {
        // Before the first successful build there are no tabs, so no stream is started.
        if (state.value !is PageResult.Success) return
        // Every emission of the view stream is applied; failed results and results without a page
        // definition are skipped.
        repository.viewStream(tabData.pageKey, tabData.requestContexts.toNavigationParams()).collect { result ->
            val page = result.getOrNull()?.pageDefinition ?: return@collect
            state.update { uiState ->
                when (uiState) {
                    is PageResult.Success ->
                        if (uiState.result.selectedTabData.pageKey == tabData.pageKey) {
                            // selectedTabData is also replaced with tabData so its request
                            // contexts match the loaded page. For example, if refresh(A) is still
                            // streaming after selectTab(B), B's page key no longer matches A, so
                            // A's emissions leave state unchanged.
                            uiState.copy(result = uiState.result.copy(content = Content.Success(page, tabData.pageKey), selectedTabData = tabData))
                        } else {
                            uiState
                        }
                    else -> uiState
                }
            }
        }
    }

    /**
     * Returns null while state is Loading.
     */
    internal fun selectedTab(pageResult: PageResult) =
        (pageResult as? PageResult.Success)?.result?.selectedTabData

    /**
     * The content switches to Loading only when the page key differs, so reselecting the current
     * tab keeps its content shown while refresh streams the new page.
     */
    private fun toLoadingTab(
        pageResult: PageResult,
        tabData: TabData,
    ) = when {
        pageResult !is PageResult.Success -> pageResult
        tabData.pageKey != pageResult.result.selectedTabData.pageKey ->
            pageResult.copy(
                result =
                    pageResult.result.copy(
                        content = Content.Loading(tabData.pageKey),
                        selectedTabData = tabData,
                    ),
            )

        else -> pageResult
    }

    /**
     * hasUpgradeTab is false while state is Loading, and the exposure is sent only when
     * shouldFireUpgradeCtaCopyExposure allows it.
     */
    internal fun trackUpgradeCtaCopyExposure(pageResult: PageResult, arm: String?) {
        val hasUpgradeTab =
            (pageResult as? PageResult.Success)?.result?.tabs?.any { it.tabType == UPGRADE_TAB_TYPE } == true
        if (!shouldFireUpgradeCtaCopyExposure(arm, hasUpgradeTab, upgradeCtaCopyExposureFired)) {
            return
        }
        experiments.exposure(MainFeatures.bottomNavUpgradeCtaCopy.name)
        upgradeCtaCopyExposureFired = true
    }

    /**
     * Loading covers the time before the first tabs build; Success holds the tabs, the selected
     * tab and its content.
     */
    sealed interface PageResult {
        data object Loading : PageResult

        data class Success(
            val result: UI,
        ) : PageResult
    }

    /**
     * Content carries its own page key, so writers can check it against selectedTabData before
     * replacing it.
     */
    data class UI(
        val content: Content,
        val selectedTabData: TabData,
        val tabs: ImmutableList<TabData>,
    )

    /**
     * Loading and Success both expose the page key so a result can be matched to the tab it was
     * requested for.
     */
    sealed interface Content {
        val pageKey: String

        data class Loading(override val pageKey: String) : Content

        data class Success(
            val pageDefinition: PageDefinition,
            override val pageKey: String,
        ) : Content
    }

    /**
     * As a data class it compares by value, so the distinctUntilChanged in onDataChanged drops
     * inputs equal to the previous ones.
     */
    data class TabsBuildInputs(
        val viewData: DynamicTabsViewData?,
        val configs: List<TabsFilterFeature.Config>,
        val isUpgradeVisible: Boolean,
        val registrationSurfaceEligible: Boolean,
        val upgradeCtaCopyArm: String?,
    )

    /**
     * The tab type constants are compared against TabData.tabType.
     */
    companion object {
        const val UPGRADE_TAB_TYPE = "upgrade"
        const val HOME_TAB_TYPE = "home"
        const val YOU_TAB_TYPE = "you"

        private const val TAG = "LandingPageViewModel"
    }

    /**
     * Makes a one-time awaitView call for the tab selected in the passed result; on failure
     * nothing is written and the content stays as buildInitialPageResult set it.
     */
    internal fun asyncUiUpdateFromResult(result: PageResult.Success) {
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.viewModel) { "fetching tab contents" }
            val selectedTabPageKey = result.result.selectedTabData.pageKey
            repository
                .awaitView(
                    selectedTabPageKey,
                    result.result.selectedTabData.requestContexts.toNavigationParams(),
                ).onSuccess { view ->
                    state.update { uiState ->
                        if (uiState is PageResult.Success && uiState.result.selectedTabData.pageKey == selectedTabPageKey) {
                            // Written only if the same page key is still selected, so a selectTab
                            // made during the await is not overwritten.
                            uiState.copy(
                                result = uiState.result.copy(content = Content.Success(view.pageDefinition, selectedTabPageKey)),
                            )
                        } else {
                            uiState
                        }
                    }
                    // Prefetching uses the tabs of the passed result, not the current state, and
                    // starts only after the selected page loaded.
                    result.result.tabs
                        .filter { it.prefetch }
                        .forEach { tabData ->
                            repository.asyncFetch(tabData.pageKey, tabData.requestContexts.toNavigationParams())
                        }
                }
        }
    }

    /**
     * Each tooltip method hands viewModelScope and the app state repository to TooltipUtil.
     */
    fun markAsDoneYouHubTabTooltip() {
        TooltipUtil.markAsDoneYouHubTabTooltip(viewModelScope, appStateRepository)
    }

    fun markAsDoneZeroDaysTooltip() {
        TooltipUtil.markAsDoneZeroDaysTooltip(viewModelScope, appStateRepository)
    }

    fun markAsDoneZeroDaysTooltipAndRefresh() {
        TooltipUtil.markAsDoneZeroDaysTooltipAndRefresh(viewModelScope, appStateRepository)
    }

    /**
     * Ends the cold start, unbound cold start and warm start monitor events in a single call.
     */
    fun contentLoaded() {
        viewModelScope.launch {
            monitor.end(MonitorEvents.coldStart, MonitorEvents.coldStartNotBound, MonitorEvents.warmStart)
        }
    }

    fun displayTooltip() {
        viewModelScope.launch {
            // The flag becomes true one second after the call; repeated calls each launch their
            // own delay.
            delay(1000L)
            isReadyToDisplayTooltip = true
        }
    }

    /**
     * Index 0 forces the "today" sub-tab whenever this runs, unless it is already requested (the
     * request is itself a route parameter change, which runs this again).
     */
    fun handleHomeTabExperiment() {
        // The check stops a loop, since NavigationParameters.set changes the route parameters,
        // which runs this method again through the combine in init.
        if (lastTabIndex == 0 && NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId] != "today") {
            NavigationParameters.set(mapOf(LocalNavigationParam.SelectedSubTabId to "today"))
        }
    }

    fun onUpgradePurchaseCancelled() {
        // Reports the cancellation to the purchase analytics handler.
        purchaseAnalyticsHandler.finished()
    }

    /**
     * Moves to the home tab first, then refreshes the subscription and waits for the first
     * non-null active subscription before reporting the purchase.
     */
    fun onUpgradePurchaseCompleted() {
        viewModelScope.launch {
            (state.value as? PageResult.Success)
                ?.result
                ?.tabs
                ?.find { it.tabType == HOME_TAB_TYPE }
                ?.let { homeTab -> selectTab(homeTab) }
            purchasesLib.refreshSubscription()
            // firstOrNull suspends until a non-null subscription arrives; if the flow completes
            // without one, no purchase is reported.
            val subscription = purchasesLib.activeDeviceSubscription.firstOrNull { it != null }
            subscription?.let { purchaseAnalyticsHandler.purchased(it) }
        }
    }

    fun onUpgradePurchaseStarted() {
        // "bottom-nav" is passed as the purchase's starting point.
        purchaseAnalyticsHandler.started("bottom-nav")
    }

    /**
     * The order matters: the token change and the Loading state are applied at once, before
     * refresh streams the page on the default dispatcher.
     */
    fun selectTab(tabData: TabData) {
        landingTabReentryToken++
        state.update { result ->
            toLoadingTab(result, tabData)
        }
        viewModelScope.launch(dispatchers.default) {
            refresh(tabData)
        }
    }

    /**
     * Each call stores the new data and reassigns both jobs.
     */
    override fun onDataChanged(data: LandingPageViewModelData) {
        this.data = data
        // null when the data has no tabs or none of them are LandingTabItemAdapter, in which case
        // no tabs are built.
        val adapters = data.tabs?.filterIsInstance<LandingTabItemAdapter>()?.takeIf { it.isNotEmpty() }
        viewDataJob =
            viewModelScope.launch(dispatchers.default) {
                // the tabs are only built when the data lists any
                val adapterTabs = adapters ?: return@launch
                // combine emits only after each of the four sources has emitted at least once, and
                // then on every later change.
                combine(
                    viewDataProvider.flow<DynamicTabsViewData>(),
                    featuresRepository.featureFlow<TabsFilterFeature, TabsFilterFeature.Config>(),
                    // The app state's registration (its demographics never arrive for an unregistered user).
                    appStateRepository.flow { upsxIsRegistered == true },
                    upgradeCtaCopyArm,
                ) { viewData, tabsFilter, registered, arm ->
                    isRegistered = registered
                    // The upgrade tab is visible unless a tabs filter config hides it.
                    val isUpgradeVisible = tabsFilter.allConfigs.none { UPGRADE_TAB_TYPE in it.tabTypes }
                    // The registration surface is eligible only when the user is not registered
                    // and the upgrade tab is hidden, e.g. unregistered and hidden gives true,
                    // registered and hidden gives false.
                    TabsBuildInputs(viewData, tabsFilter.allConfigs, isUpgradeVisible, !registered && !isUpgradeVisible, arm)
                }.distinctUntilChanged()
                    .collect { inputs ->
                        // The page's own tab items build the tabs; the tabs view data is used only without them.
                        val viewData = inputs.viewData
                        // Eligibility is updated before the new state is published.
                        _isUpgradePaywallEligible.value = inputs.isUpgradeVisible
                        val pageResult =
                            initialState(
                                adapterTabs,
                                viewData,
                                inputs.configs,
                                selectedTab(state.value)?.tabType,
                                inputs.registrationSurfaceEligible,
                            )
                        // Replaces the whole state, including any content already loaded for the
                        // selected tab.
                        state.value = pageResult
                        trackUpgradeCtaCopyExposure(pageResult, inputs.upgradeCtaCopyArm)
                        (pageResult as? PageResult.Success)?.let { success ->
                            asyncUiUpdateFromResult(success)
                        }
                    }
            }

        // refresh runs inside collect, so a new root refresh emission is handled only after the
        // previous refresh's view stream finishes.
        rootRefreshJob =
            viewModelScope.launch(dispatchers.default) {
                RootRefreshState.state
                    .collect {
                        // Does nothing while state is Loading.
                        selectedTab(state.value)?.let { tabData -> refresh(tabData) }
                    }
            }
    }

    /**
     * Cancels only the three job fields; the collectors launched in init end with viewModelScope.
     */
    override fun onCleanup() {
        viewDataJob.cancel()
        rootRefreshJob.cancel()
        paywallStateJob.cancel()
    }
}
