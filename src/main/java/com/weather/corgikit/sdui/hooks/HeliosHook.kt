/*
 * Tracks SDUI page navigation to emit Helios new-page events and to time screen rendering through
 * the performance monitor. onNewPage first calls trace, which starts a screenRendering trace when
 * the page name changes, then resets alert state, classifies the page as root or sub tab, and
 * emits OnNewPage unless the root page is only reloading. onBeforeRender restarts the trace for
 * module-list sub tabs and emits events for layout nodes. onAfterRender ends the trace once the
 * tracked page node or one of the tab modules renders. All of these share mutable state, so
 * onNewPage must set currentNode before the matching onAfterRender can close the page trace.
 */
package com.weather.corgikit.sdui.hooks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.codegen.DynamicExperiencePageAdapter
import com.weather.corgikit.sdui.codegen.LandingPageModuleAdapter
import com.weather.corgikit.sdui.codegen.MainExperienceLayoutAdapter
import com.weather.corgikit.sdui.codegen.ModuleListAdapter
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.PlacesLayoutAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.SharedContentSubtabModuleAdapter
import com.weather.corgikit.sdui.codegen.TabletScreenLandingPageModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.composer.sdui.PageViewData
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.sdui.viewdata.ViewDataModel
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.performance.utils.Monitor
import com.weather.util.android.MoEngageDisplayController
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HeliosHook :
    AbstractSduiHook<PageDefinition>,
    KoinComponent {
    companion object {
        const val TAG = "HeliosHook"
        /**
         * Pages whose root node is an instance of any of these adapters report shouldSkipRefresh
         * as true.
         */
        private val REFRESH_EXCLUDED_ADAPTERS: List<Class<out SduiNodeDefinition>> =
            listOf(PlacesLayoutAdapter::class.java)
        /**
         * Substrings matched case-insensitively against a node's _analyticsName, so a name such as
         * "Notification-Settings" also skips refresh.
         */
        private val REFRESH_EXCLUDED_PAGES: List<String> = listOf(
            "driver-module",
            "notification",
        )
    }

    /**
     * Node whose render ends the page trace; trace sets it and onAfterRender clears it.
     */
    private var currentNode: SduiNodeDefinition? = null
    private val heliosCoreService: HeliosCoreService by inject()
    private val contextDataRepository: ContextDataRepository by inject()
    internal val logger: Logger by inject()
    /**
     * Name of the page being left, used in "from -> to" labels; starting at "Launch" makes the
     * first label read "Launch -> X".
     */
    internal var exitingPage = "Launch"
    private val scope: CoroutineScope by inject()
    internal val perfMonitor: Monitor by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val moEngageDisplayController: MoEngageDisplayController by inject()
    private val alertSourceProvider: AlertSourceProvider by inject()
    /**
     * Modules of the sub tab being traced; when any of them finishes rendering, onAfterRender ends
     * the trace.
     */
    internal val currentTabModules = mutableListOf<SduiNodeDefinition>()

    /**
     * Current root page; a later onNewPage with the same pageKey counts as a reload and emits no
     * event.
     */
    private val rootPageFlow = MutableStateFlow<PageDefinition?>(null)
    /**
     * Sub tab page keys of the root, each used as a regex pattern by isSubTab; null means no root
     * is known.
     */
    private val subTabFlow = MutableStateFlow<List<String>?>(null)
    /**
     * pageKey from the previous onNewPage, compared with the alert's pageKey to decide whether to
     * clear the alert.
     */
    private var pageKeyExiting: String = ""

    /**
     * Eager sharing keeps the value current from first access; it reads false until the repository
     * emits, so trace does nothing before that.
     */
    private val isOnboardingCompletedState: StateFlow<Boolean> by lazy {
        appStateRepository.flow {
            isOnboardingCompleted
        }.stateIn(scope, SharingStarted.Eagerly, false)
    }

    /**
     * Sub tabs from the first DynamicSubtabs entry, or an empty list if any link in the chain is
     * null.
     */
    private val ViewDataModel?.dynamicSubTabs: List<SubTab>
        get() {
            return this?.DynamicSubtabs?.firstOrNull()?.response?.subtabs ?: emptyList()
        }

    /**
     * Returns null for nodes that host no sub tabs. On tablets the right pane is checked instead.
     * Dynamic pages called without data, as in onBeforeRender, yield an empty list.
     */
    private fun getSubTabs(
        node: SduiNodeDefinition,
        data: PageViewData? = null
    ): List<String>? {
        return when (node) {
            is MainExperienceLayoutAdapter -> node.subtabs.map { it.pageKey }
            is DynamicExperiencePageAdapter -> data?.viewData.dynamicSubTabs.map { it.pageKey }
            is TabletScreenLandingPageModuleAdapter -> {
                when (val right = node.right) {
                    is MainExperienceLayoutAdapter -> right.subtabs.map { it.pageKey }
                    is DynamicExperiencePageAdapter -> data?.viewData.dynamicSubTabs.map { it.pageKey }
                    else -> emptyList()
                }
            }
            else -> null
        }
    }

    /**
     * A tablet screen counts as a landing page only when its right pane is one.
     */
    private fun isLandingPageModule(ui: SduiNodeDefinition): Boolean {
        return when (ui) {
            is LandingPageModuleAdapter -> true
            is TabletScreenLandingPageModuleAdapter -> when (ui.right) {
                is LandingPageModuleAdapter -> true
                else -> false
            }
            else -> false
        }
    }

    /**
     * Each stored key is compiled as a regex and searched anywhere in pageKey, so key "hourly"
     * matches pageKey "main/hourly".
     */
    private fun isSubTab(pageKey: String): Boolean {
        if (subTabFlow.value == null) {
            return false
        }
        return subTabFlow.value?.any { it.toRegex().containsMatchIn(pageKey) } ?: true
    }

    /**
     * True when the node's class is excluded or its analytics name contains an excluded page
     * substring.
     */
    private fun shouldSkipRefresh(ui: SduiNodeDefinition): Boolean {
        return REFRESH_EXCLUDED_ADAPTERS.any { it.isInstance(ui) } ||
            ui._analyticsName?.let { name ->
                REFRESH_EXCLUDED_PAGES.any { name.contains(it, ignoreCase = true) }
            } ?: false
    }

    /**
     * Runs only when the page name changes, onboarding is completed and the node is not a landing
     * module. The page trace is labelled with "pageFromTo", such as "today -> radar", and with
     * "pageCached", which is the view data's source key.
     */
    private fun trace(viewData: PageDefinition) {
        val newPage = viewData.ui._analyticsName ?: viewData.pageKey
        if (exitingPage != newPage && isOnboardingCompletedState.value && viewData.ui !is LandingPageModuleAdapter) {
            //we are starting a new page, clear any saved modules before events start coming in
            currentTabModules.clear()
            currentNode = viewData.ui
            val p = "$exitingPage -> $newPage"
            exitingPage = newPage
            logger.d(TAG, LoggingMetaTags.ads) {
                "onNewPage.trace start: $p node: ${currentNode?.javaClass?.typeName}"
            }
            scope.launch {
                perfMonitor.start(MonitorEvents.screenRendering)
                perfMonitor.updateAttributes(MonitorEvents.screenRendering) { attributes ->
                    (
                        attributes +
                            mapOf(
                                "pageFromTo" to p,
                                "pageCached" to viewData.source.key
                            )
                        )
                }
            }
        }
    }

    override fun decorate(modifier: Modifier, definition: SduiNodeDefinition): Modifier {
        return super.decorate(modifier, definition)
    }

    override fun onAfterRender(
        nodeId: NodeInfo,
        node: SduiNodeDefinition
    ) {
        super.onAfterRender(nodeId, node)
        // The tab branch takes priority. The page branch compares class names, so any node of the
        // same class as currentNode ends the page trace.
        if (currentTabModules.contains(node)) {
            scope.launch {
                perfMonitor.end(MonitorEvents.screenRendering)
            }
            currentTabModules.clear()
            logger.d(TAG, LoggingMetaTags.ads) {
                "tab trace END ${node.javaClass.name}"
            }
        } else if (node.javaClass.name == currentNode?.javaClass?.name) {
            scope.launch {
                perfMonitor.end(MonitorEvents.screenRendering)
            }
            logger.d(TAG, LoggingMetaTags.ads) {
                "page trace END ${node.javaClass.name}"
            }
            currentTabModules.clear()
            currentNode = null
        }
    }

    override fun onBeforeRender(
        nodeId: NodeInfo,
        node: SduiNodeDefinition
    ) {
        super.onBeforeRender(nodeId, node)

        // Sub tab traces only restart while a screen rendering trace is running. The comparison
        // with exitingPage and its update both happen inside the coroutine, after this method
        // returns.
        if (node is ModuleListAdapter) { // this hack is just for subtabs
            val enterPage = node._analyticsName ?: node._name
            scope.launch {
                if (enterPage != exitingPage) {
                    // only continue while a screen rendering trace is running
                    if (!perfMonitor.hasStarted(MonitorEvents.screenRendering)) {
                        return@launch
                    }
                    currentTabModules.clear()

                    perfMonitor.start(MonitorEvents.screenRendering)
                    perfMonitor.updateAttributes(MonitorEvents.screenRendering) { attributes ->
                        (
                            attributes +
                                mapOf(
                                    "pageFromTo" to "$exitingPage -> $enterPage"
                                )
                            )
                    }
                    currentTabModules.addAll(node.modules)
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "onBeforeRender tab trace start: $exitingPage -> $enterPage node::::${node._viewData} name: ${nodeId.name}"
                    }
                    exitingPage = enterPage
                }
            }
        } else if (currentNode?._analyticsName != node._analyticsName &&
            (
                node is SharedContentSubtabModuleAdapter ||
                    node is MainExperienceLayoutAdapter ||
                    node is DynamicExperiencePageAdapter
                )
        ) {
            // Reached for layout nodes whose analytics name differs from currentNode's. For a node
            // that is not the current root, the root is reset, the node's sub tabs are stored, and
            // a sub tab OnNewPage event is emitted under the node's info name.
            val subTabs = getSubTabs(node)
            if (rootPageFlow.value?.pageKey != node._name) {
                rootPageFlow.value = null
                subTabFlow.value = subTabs
            }
            if (rootPageFlow.value?.pageKey != node._name) {
                heliosCoreService.emitEvent(
                    HeliosEvent.OnNewPage(
                        nodeId.name,
                        contextDataRepository.evaStateFlow.value?.primary?.code,
                        contextDataRepository.evaStateFlow.value?.primary?.getAdUnit(),
                        isBreakingNews = false,
                        true,
                        false,
                    ),
                )
            }
        }
    }

    override fun onNewRoot() {
        super.onNewRoot()
    }

    @Composable
    override fun decorate(definition: SduiNodeDefinition): SduiNodeDefinition {
        return super.decorate(definition)
    }

    override fun onNewPage(viewData: PageDefinition, isPageVisible: Boolean) {
        super.onNewPage(viewData, isPageVisible)
        trace(viewData)

        // MoEngage messages are blocked on every new page before any other work.
        moEngageDisplayController.blockMoEngageMessages() // first make sure the messages are being blocked
        val alertInfo = alertSourceProvider.alertInfo
        // leaving a page other than the alert's page: clear the alert source only when it has no pageKey
        if (pageKeyExiting != alertInfo.value?.pageKey) {
            if (alertInfo.value?.pageKey == null) {
                alertSourceProvider.clearAlert()
            }
        } else {
            // leaving the alert's page: always reset the alert source
            alertSourceProvider.clearAlert()
        }

        if (isLandingPageModule(viewData.ui)) {
            return
        }
        // Landing pages returned above without an event. A page counts as a sub tab if its key
        // matches a stored pattern or its node is a module list.
        val isSubTab = isSubTab(viewData.pageKey) ||
            viewData.ui is ModuleListAdapter
        logger.d(TAG, LoggingMetaTags.ads) {
            "pageKey: ${viewData.pageKey}, subTab: $isSubTab analyticsName: ${viewData.ui._analyticsName} rootPage: ${rootPageFlow.value?.pageKey}"
        }

        // Computed before the root is replaced, so returning to the current root is a reload.
        val isReload = rootPageFlow.value?.pageKey == viewData.pageKey
        // A new non-sub-tab page becomes the root and recomputes sub tab keys with its view data.
        if (!isSubTab && rootPageFlow.value?.pageKey != viewData.pageKey) {
            subTabFlow.value = getSubTabs(viewData.ui, viewData.data)
            rootPageFlow.value = viewData
        }

        if (!isReload) {
            // In either experiment, the config is read inside a coroutine, so the event is emitted
            // asynchronously. inBottomNav uses a suffix match: with key "radar", pageKey
            // "main/radar" gives true.
            if (heliosCoreService.inTopNavExperiment || heliosCoreService.inSubAdNav) {
                scope.launch {
                    val inBottomNav = heliosCoreService.getHeliosConfig()
                        .adConfigs?.marqueeConfig?.config?.bottomNavPageKeys
                        ?.any { key -> viewData.pageKey.endsWith(key) } ?: false
                    heliosCoreService.emitEvent(
                        HeliosEvent.OnNewPage(
                            viewData.pageKey,
                            contextDataRepository.evaStateFlow.value?.primary?.code,
                            contextDataRepository.evaStateFlow.value?.primary?.getAdUnit(),
                            false,
                            isSubTab,
                            viewData.ui._analyticsName?.contains("home") == true,
                            shouldSkipRefresh(viewData.ui),
                            inBottomNav
                        ),
                    )
                    if (inBottomNav) {
                        // bottom nav pages drop the cached marquee ads
                        heliosCoreService.adServer?.removeCache("weather.marquee")
                        heliosCoreService.adServer?.removeCache("weather.marqueehourly")
                    }
                }
            } else {
                // Outside the experiments, the event is emitted synchronously and bottom nav is
                // always false.
                heliosCoreService.emitEvent(
                    HeliosEvent.OnNewPage(
                        viewData.pageKey,
                        contextDataRepository.evaStateFlow.value?.primary?.code,
                        contextDataRepository.evaStateFlow.value?.primary?.getAdUnit(),
                        isBreakingNews = false,
                        isSubTab,
                        viewData.ui._analyticsName?.contains("home") == true,
                        shouldSkipRefresh = shouldSkipRefresh(viewData.ui),
                        false,
                    ),
                )
            }
        }
        // Saved so that the next call can tell whether it is leaving the alert's page.
        pageKeyExiting = viewData.pageKey
    }
}
