/*
 * Drives the landing page's tab bar. It combines the configured tabs (resolved against resources),
 * the explicitly selected tab id and the upgrade-paywall flag into one UI state, and it warms the
 * remote page configs of tabs as they appear. Route-selection deeplinks and filtered radar links
 * go either to selectTab, the only writer of the selected id, or to radar layer requests.
 * Lifecycle events track whether the app is backgrounded, so a deeplink received in the background
 * is held until the next start; otherwise a start may reset to the initial tab. Host callbacks
 * report taps, paywall and purchase steps, visibility and content loading.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.logNativeInteractionEvent
import com.weather.corgikit.analytics.util.logUpgradePageViewedEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.toNavigationParams
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.FilteredNavigation
import com.weather.corgikit.navigation.FilteredNavigations
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.RouteSelections
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.composer.sdui.RemoteUIConfigs
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.dataOrNull
import com.weather.corgikit.ui.impl.navigation.NavigationConfigRepository
import com.weather.corgikit.ui.impl.navigation.NavigationTabs
import com.weather.corgikit.ui.impl.radar.RadarLayerRequest
import com.weather.corgikit.ui.impl.radar.hasRadarLeftPane
import com.weather.corgikit.ui.impl.stateInUi
import com.weather.corgikit.ui.popUpToLanding
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.performance.utils.Monitor
import com.weather.purchases.api.PurchasesLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.drawableOrDefault
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * By default, refresh ticks are absent so pages are never re-warmed, the scroll-to-top signal
 * comes from the route navigation params, and work runs in viewModelScope.
 */
@Suppress("TooManyFunctions")
internal class LandingViewModel(
    navigationConfig: NavigationConfigRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsLogger: AnalyticsLogger,
    internal val remoteUIConfigs: RemoteUIConfigs,
    internal val routeSelections: RouteSelections,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val reopenResetPolicy: ReopenResetPolicy,
    private val appStateRepository: AppStateRepository,
    private val filteredNavigations: FilteredNavigations,
    private val radarRequests: LandingRadarRequests,
    private val navigation: Navigation,
    internal val loginDrawerManager: LoginDrawerManager,
    private val loginDrawer: LoginDrawerPresenter,
    featureFlagsRepository: FeatureFlagsRepository,
    internal val purchasesLib: PurchasesLib,
    private val purchaseAnalyticsHandler: PurchaseAnalyticsHandler,
    private val monitor: Monitor,
    private val dispatchers: AppDispatchers,
    internal val logger: Logger,
    /**
     * Ticks that re-warm the prefetched tab pages.
     */
    internal val foregroundRefreshes: Flow<Unit> = emptyFlow(),
    scrollToTopCounter: Flow<String> = NavigationParameters.routeNavigationParamFlow().map { it.toString() },
    // When null, work runs in viewModelScope.
    scope: CoroutineScope? = null,
) : ViewModel() {

    /** Where work launched by this view model runs; [viewModelScope] unless a scope was given. */
    private val workScope: CoroutineScope = scope ?: viewModelScope

    // The explicitly selected tab; null selects the initial tab.
    private val selectedTabId = MutableStateFlow<LandingTabId?>(null)

    // Flipped to true once the drawer is offered (or skipped) this process, so we compute at most once.
    private var loginDrawerConsidered = false

    /** True while the app is in the background. */
    internal var backgrounded: Boolean = false

    // Counts accepted deeplinks and radar links. resetOnForeground compares it before and after
    // its checks and skips the reset if a link arrived in between. It also numbers hidden-radar
    // request ids: the third counted link gives "deeplink-3".
    private var deeplinkCount: Int = 0

    /** A deeplinked tab received while in the background, applied on the next start. */
    internal var earlyDeeplinkTab: LandingTabId? = null

    // Tab titles and icons are resolved again whenever the navigation config emits or resources
    // reload. onStart emits 0 so combine has a value before any reload, and distinctUntilChanged
    // drops repeated reload values.
    private val resolvedTabs = combine(
        navigationConfig.tabs(),
        resourceProvider.reloadFlow().onStart { emit(0) }.distinctUntilChanged(),
    ) { tabs, _ ->
        resolve(tabs)
    }

    // Page keys already warmed. A false result from add filters out repeats, and an empty set
    // marks the first prefetch pass.
    private val prefetched = mutableSetOf<String>()
    // All warmed (page key, request contexts) pairs so far. Each foreground refresh tick
    // prefetches this whole list again.
    private val warmed = MutableStateFlow<List<Pair<String, ImmutableMap<NavigationParam, String>>>>(emptyList())
    // Set on purchase completion and cleared when the paywall opens, so dismissing the paywall
    // after a purchase does not call finished().
    private var upgradePurchased = false

    // True only when the config's upgrade flag is on and the user has no subscriptions. It starts
    // as false so state can emit before either source has.
    private val upgradePaywall = combine(
        featureFlagsRepository.config.map { it.hasUpgrade },
        appStateRepository.flow { hasSubscriptions() },
    ) { featureFlag, subscribed -> featureFlag && !subscribed }
        .onStart { emit(false) }
        .distinctUntilChanged()

    // Each combination picks the tab through select and applies the paywall flag. It then passes
    // the model to prefetchTabPages as a side effect, so tabs that appear later in the config get
    // warmed as they arrive.
    val state: StateFlow<UiState<LandingPageModel>> = combine(
        resolvedTabs,
        selectedTabId,
        upgradePaywall,
    ) { resolved, selected, paywall ->
        UiState.Success(select(resolved, selected).copy(upgradePaywall = paywall))
    }
        .onEach { success -> prefetchTabPages(success.data) }
        .stateInUi(scope = workScope, dispatcher = dispatchers.default)

    /**
     * Counts changes of the scroll-to-top signal, so the host can snap the tab row back to the start.
     */
    val scrollToTop: StateFlow<Int> = scrollToTopCounter
        .distinctUntilChanged()
        .runningFold(0) { count, _ -> count + 1 }
        .stateIn(workScope, SharingStarted.WhileSubscribed(), 0)

    // Mirrors the page into active-screen analytics.
    private var activeScreen: ActiveScreen.Entry? = null
    // Set by onShown and cleared by onHidden, so the screen is entered once each time it is shown.
    private var activeScreenPublished = false

    // Five collectors run concurrently in workScope. They share the plain vars above without
    // synchronisation beyond what the dispatchers provide.
    init {
        workScope.launch {
            // Only changes to the tab list are passed on, not every state emission, so a
            // paywall-only change does not re-run a route selection.
            val landingTabs = state.map { it.dataOrNull()?.tabs }.distinctUntilChanged()
            // Pairs each selected route with whether its tab is absent. While there is no data the
            // tabs are null, so the tab counts as present. combine emits again when the tabs
            // change, so the latest selection is reapplied after a config update.
            // The selection names its tab by analytics name, or by index once tabs are loaded.
            routeSelections.selections().combine(landingTabs) { selection, tabs ->
                val tab = selection.landingTabId
                    ?.let { id -> LandingTabId.entries.firstOrNull { it.analyticsName.equals(id, ignoreCase = true) } }
                    ?: selection.tabIndex?.let { index -> tabs?.getOrNull(index)?.id }
                tab?.let { it to (tabs != null && tabs.none { model -> model.id == it }) }
            }.filterNotNull().collect { (tab, hidden) ->
                val early = backgrounded
                // Only a visible tab is held for the next start. Example: a Daily deeplink arrives
                // in the background, so Daily is stored, openDeeplinkedTab counts it without
                // selecting, and onStart later selects Daily.
                if (early && !hidden) earlyDeeplinkTab = tab
                openDeeplinkedTab(tab, hidden, early)
            }
        }
        workScope.launch {
            // collect handles items one at a time. A radar link waiting for the page to settle
            // therefore holds back later pending items.
            filteredNavigations.pending.filterNotNull().collect { filtered -> onFilteredNavigation(filtered) }
        }
        // Runs on the io dispatcher. Each change to warmed switches to refresh ticks mapped to the
        // newest list. A change alone prefetches nothing; only a tick does. With the default
        // emptyFlow this never prefetches.
        workScope.launch(dispatchers.io) {
            @OptIn(ExperimentalCoroutinesApi::class)
            warmed.flatMapLatest { targets -> foregroundRefreshes.map { targets } }
                .collect { targets ->
                    targets.forEach { (key, requestContexts) -> remoteUIConfigs.prefetch(key, requestContexts) }
                }
        }
        workScope.launch {
            // Marks the app as backgrounded, so deeplinks arriving until the next start are
            // treated as early.
            applicationLifeCycleFlow.onStop.collect { backgrounded = true }
        }
        workScope.launch {
            // On each start, a held early deeplink takes precedence over the foreground reset.
            applicationLifeCycleFlow.onStart.collect {
                backgrounded = false
                // The held tab is cleared before it is selected, so it is applied only once.
                val early = earlyDeeplinkTab
                if (early != null) {
                    earlyDeeplinkTab = null
                    selectTab(id = early, source = "early deeplink")
                } else {
                    // Runs only when no early deeplink was pending.
                    resetOnForeground()
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun hasRadarLeftPane(): Boolean = try {
        // Any failure reading the snapshot counts as having no radar left pane.
        appStateRepository.snapshot().hasRadarLeftPane()
    } catch (e: Throwable) {
        // No app state available: treat as no radar left pane.
        false
    }

    /**
     * True only once the page has settled with a tab list that excludes Radar — i.e. the tab is
     * actually gone, not merely not rendered yet. While the page is still loading the tab is
     * treated as present, so a link arriving before remote config lands is not dismissed.
     */
    private fun isRadarTabHidden(): Boolean {
        // No data yet counts as not hidden.
        val model = state.value.dataOrNull() ?: return false
        val tabs = model.tabs ?: return false
        // Example: tabs [Home, Daily] gives true, an empty list gives true, and [Home, Radar]
        // gives false.
        return tabs.isEmpty() || tabs.none { tab -> tab.id == LandingTabId.Radar }
    }

    private suspend fun offerLoginDrawer() {
        // The manager decides whether the drawer shows; when it says no, nothing is recorded.
        if (!loginDrawerManager.shouldShowDrawer()) return
        logger.d(TAG, LoggingMetaTags.loginDrawerManager) { "showing the login drawer" }
        loginDrawer.show {
            // The dismiss callback is not suspending, so the suspend call is launched in
            // workScope.
            workScope.launch { loginDrawerManager.onDrawerDismissed() }
        }
        // Recorded after show has been called, not when the drawer closes.
        loginDrawerManager.onDrawerShown()
    }

    /**
     * Warms the pages of the selected tab (on the first pass) and of every tab marked for prefetch,
     * each page key at most once.
     */
    private fun prefetchTabPages(model: LandingPageModel) {
        // The selected tab is included only while nothing has been warmed yet. Example: on the
        // first pass with Home selected and only Daily marked prefetch, both are warmed; later
        // passes consider only prefetch-marked tabs.
        val warmable = buildList {
            if (prefetched.isEmpty()) model.selectedTab?.let { add(it) }
            // Radar is always excluded by the filter below.
            addAll(model.tabs.filter { tab -> tab.prefetch })
        }.filter { tab -> tab.id != LandingTabId.Radar }

        // Tabs without a page key are skipped. distinctBy runs before add, so two tabs sharing a
        // key claim it once. add returns false for keys already warmed, which removes them.
        val warmed: List<Pair<String, ImmutableMap<NavigationParam, String>>> = warmable
            .mapNotNull { tab -> tab.pageKey?.let { key -> key to tab.requestContexts } }
            .distinctBy { (key, _) -> key }
            .filter { (key, _) -> prefetched.add(key) }
        // Nothing new to warm: warmed stays unchanged and no coroutine is launched.
        if (warmed.isEmpty()) return

        // this is needed because the local list shadows the field. Appending also restarts the
        // refresh collector on the full list.
        this.warmed.value += warmed
        // The initial warm of the new keys runs on the io dispatcher, apart from refresh ticks.
        workScope.launch(dispatchers.io) {
            logger.d(TAG, LoggingMetaTags.sduiV2) { "warming ${warmed.map { it.first }}" }
            warmed.forEach { (key, requestContexts) -> remoteUIConfigs.prefetch(key, requestContexts) }
        }
    }

    /**
     * A link to the native radar. Dropped when the radar tab is hidden and this build has no radar
     * left pane.
     */
    internal suspend fun onFilteredNavigation(filtered: FilteredNavigation) {
        // Every pending item is consumed before the key check, so non-radar items are taken out of
        // pending without further handling here.
        filteredNavigations.consume(filtered.id)
        if (filtered.pageKey != "Landing Radar Tab Page") return
        // Counted before waiting, so a foreground reset running meanwhile sees the link and skips.
        deeplinkCount++
        // The link can arrive before the page has settled, so wait for it before checking the tabs.
        state.first { it !is UiState.Loading }
        // Checked only after the page has settled, so tabs that have not arrived yet are not
        // mistaken for a hidden Radar.
        val radarTabHidden = isRadarTabHidden()
        // Example: Radar hidden with a left pane gives a request but no tab switch. Radar hidden
        // without one drops the link. Radar present gives a request and a switch.
        if (radarTabHidden && !hasRadarLeftPane()) {
            logger.d(TAG, LoggingMetaTags.sduiV2) { "radar link dropped: radar is unavailable here" }
            return
        }
        // The pop happens only when the Radar tab exists. A hidden tab is served by the left pane
        // without navigating.
        if (filtered.popToLanding && !radarTabHidden) navigation.popUpToLanding()
        // Lat and lon that are missing or non-numeric become null; the id is "filtered-" plus the
        // item id.
        requestRadar(
            RadarLayerRequest(
                requestId = "filtered-${filtered.id}",
                layerName = filtered.params[LocalNavigationParam.LayerName],
                lat = filtered.params[LocalNavigationParam.Lat]?.toDoubleOrNull(),
                lon = filtered.params[LocalNavigationParam.Lon]?.toDoubleOrNull(),
            ),
        )
        // Selected after the request is sent, only when the tab exists.
        if (!radarTabHidden) selectTab(id = LandingTabId.Radar, source = "radar link")
    }

    /**
     * Applies a deeplink to the landing page. A deeplink to a hidden tab is ignored, except for
     * Radar, which opens in the radar left pane when there is one.
     */
    internal fun openDeeplinkedTab(tab: LandingTabId, hidden: Boolean, early: Boolean) {
        when {
            // Visible tab: counted always, but selected now only in the foreground. In the
            // background onStart applies it later.
            !hidden -> {
                deeplinkCount++
                if (!early) selectTab(id = tab, source = "deeplink")
            }

            // Hidden non-radar tab: only logged, not counted.
            tab != LandingTabId.Radar ->
                logger.d(TAG, LoggingMetaTags.sduiV2) { "deeplink to hidden tab=${tab.analyticsName} ignored" }

            else -> {
                // Hidden Radar is counted even when there is no left pane, so it still blocks a
                // pending reset.
                deeplinkCount++
                if (hasRadarLeftPane()) requestRadar(RadarLayerRequest(requestId = "deeplink-$deeplinkCount"))
            }
        }
    }

    /**
     * Lands on today's forecast by selecting the today sub-tab.
     */
    private fun openHomeOnToday() {
        // Sets the navigation parameter that selects the today sub-tab.
        NavigationParameters.set(mapOf(LocalNavigationParam.SelectedSubTabId to TODAY_SUB_TAB_ID))
    }

    /**
     * Records that a native tab was selected.
     */
    private fun reportTabSelected() {
        // The Home module id is used as the button name for every non-upgrade tab tap.
        analyticsLogger.logNativeInteractionEvent(
            buttonName = ANALYTICS_MODULE_ID,
            componentId = "nav buttons",
        )
    }

    /**
     * Records the native upgrade tab being opened.
     */
    private fun reportUpgradeTabOpened() {
        // The analytics context values are set before the interaction event is logged.
        analyticsLogger.setContextValue("sourceUpsellPlacement", "upgrade-nav-button")
        analyticsLogger.setContextValue("sourceModule", "upgrade-nav-button")
        analyticsLogger.setContextValue("sourcePage", UPGRADE_PAGE_ID)
        analyticsLogger.setContextValue("pageId", UPGRADE_PAGE_ID)
        analyticsLogger.logNativeInteractionEvent(
            buttonName = "upgrade-nav-button",
            componentId = "upgrade-nav-button",
            pageId = UPGRADE_PAGE_ID,
        )
        // sourceElement is set only after the interaction event and before the page-viewed event.
        analyticsLogger.setContextValue("sourceElement", "upgrade-nav-button")
        analyticsLogger.logUpgradePageViewedEvent(name = UPGRADE_PAGE_ID)
    }

    /**
     * Hands a radar layer request to the radar and logs it.
     */
    private fun requestRadar(request: RadarLayerRequest) {
        // Hands the request to radarRequests; only the id and layer name are logged.
        radarRequests.request(request)
        logger.d(TAG, LoggingMetaTags.sduiV2) { "radar request ${request.requestId} layer=${request.layerName}" }
    }

    /**
     * Resets the landing page to its initial tab on a foreground reopen when the landing-reset
     * flag is on and the reset policy allows it; a no-op otherwise. Skipped when a deeplink
     * arrived in the meantime.
     */
    @Suppress("TooGenericExceptionCaught")
    internal suspend fun resetOnForeground() {
        // Captures the count before the checks so a link arriving during them cancels the reset.
        val deeplinksWhenTriggered = deeplinkCount
        // Without app state, fall back to reset enabled.
        val landingResetEnabled = try {
            // Any failure reading the snapshot counts as reset enabled.
            appStateRepository.snapshot().enableLandingPageReset
        } catch (e: Throwable) {
            true
        }
        if (!landingResetEnabled) return
        // Both conditions must hold. Example: the count is 2 when triggered and still 2 after the
        // policy says yes, so the selection returns to the initial tab.
        if (reopenResetPolicy.shouldReset() && deeplinkCount == deeplinksWhenTriggered) {
            selectTab(id = null, source = "foreground reset")
        }
    }

    private fun resolve(tabs: NavigationTabs): ResolvedTabs {
        // Config order is kept, so indices match the config's initiallySelectedIndex.
        val resolved = tabs.tabs.map { tab ->
            LandingTabModel(
                id = tab.id,
                title = if (tab.titleKey.matches(TRANSLATION_KEY)) {
                    // The title key must match TRANSLATION_KEY in full to be looked up. A plain
                    // title such as "Home" has no colon and is shown as written.
                    resourceProvider.string(tab.titleKey)
                } else {
                    // A title that is not a translation key is used as written.
                    tab.titleKey
                },
                iconSelected = resourceProvider.drawableOrDefault(
                    tab.iconSelected,
                    tab.id.fallbackIconSelected(),
                ),
                iconUnselected = resourceProvider.drawableOrDefault(
                    tab.iconUnselected,
                    tab.id.fallbackIconUnselected(),
                ),
                pageKey = tab.pageKey,
                requestContexts = tab.requestContexts.toNavigationParams().toImmutableMap(),
                prefetch = tab.prefetch,
            )
        }
        // initiallySelectedIndex is passed through unchecked here; select bounds it.
        return ResolvedTabs(tabs = resolved.toImmutableList(), initiallySelectedIndex = tabs.initiallySelectedIndex)
    }

    private fun select(resolved: ResolvedTabs, selected: LandingTabId?): LandingPageModel {
        // A null id matches no tab here (indexOfFirst gives -1), so the fallback applies.
        val index = resolved.tabs.indexOfFirst { it.id == selected }
        // Fallback order: the explicit id, then the configured initial index if it is in range,
        // then 0. Example: tabs [A, B, C], selected null, initial index 5 gives 0; selected B
        // gives 1.
        val selectedIndex = index.takeIf { it >= 0 }
            ?: resolved.initiallySelectedIndex.takeIf { it in resolved.tabs.indices }
            ?: 0
        return LandingPageModel(tabs = resolved.tabs, selectedIndex = selectedIndex)
    }

    /**
     * The single owner of the selected tab; `null` selects the initial tab.
     * Every publish carries its [source] so a stray re-publish is diagnosable from the log alone.
     */
    internal fun selectTab(id: LandingTabId?, source: String) {
        // Writing the id recomputes state through the combine; an equal value does not emit again.
        selectedTabId.value = id
        // The log shows "initial" for a null id.
        logger.d(TAG, LoggingMetaTags.sduiV2) { "selected tab=${id?.analyticsName ?: "initial"} by $source" }
    }

    /**
     * The tap path: select the tapped tab, land Home on today and report the tap.
     */
    fun onTabSelected(index: Int) {
        // Taps are ignored until data exists.
        val current = state.value.dataOrNull() ?: return
        // An explicit id no longer in the tab list falls back to the model's selected tab.
        val currentTabId = selectedTabId.value?.takeIf { it in current.tabs.mapNotNull { tab -> tab.id } }
            ?: current.selectedTab?.id
        // Out-of-range indices are ignored.
        val tapped = current.tabs.getOrNull(index) ?: return
        // Tapping the current tab does not publish again, but the Home and analytics steps below
        // still run.
        if (tapped.id != currentTabId) selectTab(id = tapped.id, source = "tap")
        if (tapped.id == LandingTabId.Home) openHomeOnToday()
        // Subscriptions taps report the upgrade page, and every other tab reports a tab selection.
        if (tapped.id == LandingTabId.Subscriptions) reportUpgradeTabOpened() else reportTabSelected()
    }

    /**
     * The paywall was closed: ends the purchase session unless a purchase completed, and returns
     * to Home on today.
     */
    fun onUpgradePaywallDismissed() {
        // After a purchase the session is not finished here.
        if (!upgradePurchased) purchaseAnalyticsHandler.finished()
        // Both closing paths land on Home with today selected.
        selectTab(id = LandingTabId.Home, source = "upgrade paywall closed")
        openHomeOnToday()
    }

    /**
     * The paywall opened from the bottom nav: starts the purchase session.
     */
    fun onUpgradePaywallShown() {
        // Reset on each opening so a new session starts unpurchased.
        upgradePurchased = false
        purchaseAnalyticsHandler.started("bottom-nav")
    }

    /**
     * The purchase succeeded: returns to Home, refreshes the subscription and reports the purchase
     * once it is confirmed within [PURCHASE_CONFIRM_TIMEOUT_MS].
     */
    fun onUpgradePurchaseCompleted() {
        // Set before the launch so an immediate dismissal skips finished().
        upgradePurchased = true
        selectTab(id = LandingTabId.Home, source = "upgrade purchase")
        // Launched so the caller returns at once while confirmation is awaited.
        workScope.launch {
            purchasesLib.refreshSubscription()
            // Waits up to 30 seconds for a non-null subscription. If none arrives in time the
            // result is null and no purchase is reported.
            val subscription = withTimeoutOrNull(PURCHASE_CONFIRM_TIMEOUT_MS.milliseconds) {
                purchasesLib.activeDeviceSubscription.filterNotNull().first()
            }
            subscription?.let(purchaseAnalyticsHandler::purchased)
        }
    }

    /** The landing screen was hidden: close it in analytics. */
    fun onHidden() {
        // Leaves only if an entry is open; calling it again does nothing.
        activeScreen?.let(ActiveScreen::leave)
        activeScreen = null
        activeScreenPublished = false
    }

    /** The landing screen was shown: open it in analytics, once until it is hidden. */
    fun onShown() {
        // The screen is entered at most once per showing; onHidden allows the next.
        if (activeScreenPublished) return
        activeScreenPublished = true
        activeScreen = ActiveScreen.enter(null, "Landing Page | V3")
    }

    /**
     * Content has loaded: end the start-up monitors, then offer the login drawer once.
     */
    fun onContentLoaded() {
        // The start-up monitors are ended on every call.
        workScope.launch {
            monitor.end(MonitorEvents.coldStart, MonitorEvents.coldStartNotBound, MonitorEvents.warmStart)
        }
        // The flag is set before launching, so repeated calls never offer the drawer twice.
        if (loginDrawerConsidered) return
        loginDrawerConsidered = true
        workScope.launch { offerLoginDrawer() }
    }

    /** Content failed to load: reset the start-up monitors. */
    fun onLoadFailed() {
        // Launched in workScope like the end call in onContentLoaded.
        workScope.launch {
            monitor.reset(MonitorEvents.coldStart, MonitorEvents.coldStartNotBound, MonitorEvents.warmStart)
        }
    }

    // The resolved tabs before any selection is applied; the index may be out of range.
    data class ResolvedTabs(
        val tabs: ImmutableList<LandingTabModel>,
        val initiallySelectedIndex: Int,
    )

    companion object {
        /**
         * A prefix of letters, digits, underscores or hyphens, a colon, then letters, digits,
         * underscores, dots or hyphens. matches() requires the whole title to fit this pattern.
         */
        private val TRANSLATION_KEY: Regex = Regex("""[A-Za-z0-9_-]+:[A-Za-z0-9_.-]+""")

        /**
         * Reported as the button name for ordinary tab taps.
         */
        const val ANALYTICS_MODULE_ID: String = "home"

        /**
         * The sub-tab the Home tab lands on.
         */
        const val TODAY_SUB_TAB_ID: String = "today"
        /**
         * The log tag used for all of this class's debug messages.
         */
        private const val TAG: String = "LandingViewModel"

        /**
         * The page id reported for the upgrade tab.
         */
        const val UPGRADE_PAGE_ID: String = "landing-upgrade"

        /**
         * How long a completed purchase may take to be confirmed before it goes unreported.
         */
        const val PURCHASE_CONFIRM_TIMEOUT_MS: Long = 30_000
    }
}
