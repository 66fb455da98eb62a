package com.weather.corgikit.sdui.hooks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.analytics.util.onPartiallyDisplayed
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.codegen.BreakDownStatCardsCarouselModuleAdapter
import com.weather.corgikit.sdui.codegen.DynamicExperiencePageAdapter
import com.weather.corgikit.sdui.codegen.DynamicSectionsLayoutPageAdapter
import com.weather.corgikit.sdui.codegen.HourlyListModuleAdapter
import com.weather.corgikit.sdui.codegen.MainExperienceLayoutAdapter
import com.weather.corgikit.sdui.codegen.ModuleListAdapter
import com.weather.corgikit.sdui.codegen.MultiModuleModuleAdapter
import com.weather.corgikit.sdui.codegen.NavBarModuleAdapter
import com.weather.corgikit.sdui.codegen.NavFooterLayoutAdapter
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.ProfileDisplaySettingsContainerAdapter
import com.weather.corgikit.sdui.codegen.ProfileRegisterAdapter
import com.weather.corgikit.sdui.codegen.RoutinesScreenModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.SharedContentSubtabModuleAdapter
import com.weather.corgikit.sdui.codegen.TripDetailPageAdapter
import com.weather.corgikit.sdui.codegen.YouTabsModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.sdui.viewdata.ViewDataModel
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.logging.Logger
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Hook that follows which SDUI page is the current root, which subtab of it is showing and which
 * modules stayed visible long enough. It reports each distinct root page display to the analytics
 * node logger.
 */
class AnalyticsHook : AbstractSduiHook<PageDefinition>, KoinComponent {
    private val logger: Logger by inject()
    internal val analyticsNodesLogger: AnalyticsNodesLogger by inject()

    /**
     * The root page pipeline, the polling loop and all flow emissions run in this scope on the
     * Default dispatcher, off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Snapshot pushed through rootPageFlow. Because nativePagesShown is part of the dedup key,
     * showing a native page between two emissions of the same SDUI page makes that page count as
     * displayed again.
     */
    data class RootPage(
        val page: PageDefinition,
        val nativePagesShown: Int,
        val isActiveScreen: Boolean,
    )

    /**
     * Stays null until the first visible page that is not a subtab of the current root. isSubTab
     * reads its current value.
     */
    private val rootPageFlow = MutableStateFlow<RootPage?>(null)
    /**
     * Incremented by onNativePageViewed and read in onNewPage, which may run on different threads,
     * hence the atomic.
     */
    private val nativePagesShown = AtomicInteger(0)

    /**
     * Has no replay, so a subtab node emitted before the pipeline has switched to this flow is not
     * seen by it.
     */
    internal val subPageFlow = MutableSharedFlow<SduiNodeDefinition>()
    /**
     * Replay of 10 lets a newly switched subscriber (after flatMapLatest changes subpage) still
     * receive the last ten published modules, filtering them against the new subpage's module
     * list.
     */
    internal val moduleFlow = MutableSharedFlow<SduiNodeDefinition>(replay = 10)

    /**
     * Maps the root ui node id, and each dynamic subtab's content id, to a page key so decorate
     * can tell whether a node is a subtab. Cleared by onNewRoot.
     */
    internal val mapping = mutableMapOf<ViewDataProvider.NodeId, PageKey>()

    /**
     * Time each module was first seen visible. Guarded by the mutex because setModuleDisplayed,
     * setModuleHidden and the poller run as separate coroutines.
     */
    private val moduleDisplayTime = mutableMapOf<SduiNodeDefinition, Long>()
    private val moduleDisplayTimeMutex = Mutex()

    init {
        // Deduplicates by key, page visibility count and active flag. For example, page "a" with
        // count 0 and active true emitted twice is logged once, but the same page with count 1 is
        // logged again.
        rootPageFlow.filterNotNull().distinctUntilChangedBy {
            Triple(it.page.pageKey, it.nativePagesShown, it.isActiveScreen)
        }.onEach {
            // The module list includes modules inside dynamic subtab content as well as the root
            // ui's own modules.
            analyticsNodesLogger.onRootPageDisplayed(
                it.page.ui,
                getModules(it.page),
                it.page.data
            )
            // Only changes ActiveScreen when the flag is true.
            publishActiveScreen(pageKey = it.page.pageKey, isActiveScreen = it.isActiveScreen)
        }.map {
            it.page
        }.flatMapLatest { page ->
            if (getHasSubTabs(page)) {
                // With subtabs, module filtering waits for decorate to emit the subtab node once
                // it is at least 10 shown. Without subtabs, the root ui itself is the subpage.
                subPageFlow
            } else {
                flowOf(page.ui)
            }
        }.flatMapLatest { subPage ->
            val modules = getModules(node = subPage)
            // Only modules that belong to the current subpage pass. Switching root page or subtab
            // cancels the previous filter.
            moduleFlow.filter { it in modules }
        }.onEach {
            analyticsNodesLogger.onModuleDisplayed(it)
        }.launchIn(coroutineScope)

        // Periodically publishes modules that have stayed displayed long enough
        coroutineScope.launch {
            // Runs for the life of the scope. Polling every 500 ms means a module is published
            // between 5000 and about 5500 ms after it was first seen.
            while (true) {
                moduleDisplayTimeMutex.withLock {
                    // toList copies the entries so removing from the map inside forEach does not
                    // alter the collection being iterated.
                    moduleDisplayTime.entries.toList().filter {
                        (System.currentTimeMillis() - it.value) > MIN_MODULE_DISPLAY_TIME_MILLIS
                    }.forEach { entry ->
                        moduleFlow.emit(entry.key)
                        // Removal means one continuous display is published at most once. Showing
                        // the module again later restarts its timer.
                        moduleDisplayTime.remove(entry.key)
                    }
                }
                delay(500)
            }
        }
    }

    private fun getDynamicSubTabs(viewData: ViewDataModel): List<SubTab> {
        // Only the first dynamicSubtabs entry is used. A null response or no entry gives an empty
        // list.
        return viewData.DynamicSubtabs.firstOrNull()?.response?.subtabs ?: listOf()
    }

    internal fun getHasSubTabs(page: PageDefinition): Boolean {
        // True only for a MainExperienceLayout or DynamicExperiencePage with at least one subtab.
        // A null list from getSubTabs counts as false.
        return getSubTabs(page)?.isNotEmpty() == true
    }

    /**
     * Combines the root ui's descendants with the descendants of each dynamic subtab's content.
     * The content node itself is not added here.
     */
    internal fun getModules(page: PageDefinition): List<SduiNodeDefinition> {
        val nodes = getModules(node = page.ui)
        val dynamicSubTabs = getDynamicSubTabs(page.data.viewData)

        return nodes + dynamicSubTabs.map {
            getModules(node = it.content)
        }.flatten()
    }

    /**
     * Null means the layout type has no subtabs at all, which differs from an empty list.
     */
    internal fun getSubTabs(page: PageDefinition): List<String>? {
        return when (val ui = page.ui) {
            is MainExperienceLayoutAdapter -> ui.subtabs.map { it.pageKey }
            is DynamicExperiencePageAdapter -> getDynamicSubTabs(page.data.viewData).map { it.pageKey }
            else -> null
        }
    }

    internal fun getModules(node: SduiNodeDefinition): List<SduiNodeDefinition> {
        // Node types not listed have no children and end the recursion.
        val sections = when (node) {
            is DynamicSectionsLayoutPageAdapter -> node.sections ?: listOf()
            is RoutinesScreenModuleAdapter -> listOf(
                node.navBar,
                node.feed,
            )
            is YouTabsModuleAdapter -> node.modules ?: listOf()
            is SharedContentSubtabModuleAdapter -> listOf(
                node.header,
                node.navBar,
                node.content,
            )
            is DynamicExperiencePageAdapter -> listOf(
                node.navBar,
                node.header,
            )
            is ModuleListAdapter -> node.modules
            is HourlyListModuleAdapter -> listOfNotNull(node.premiumUpsell) + (node.additionalModules ?: listOf())
            is MainExperienceLayoutAdapter -> listOf(
                node.navBar,
                node.header,
            )
            is NavBarModuleAdapter -> listOfNotNull(
                node.left,
                node.center,
                node.right,
            )
            is NavFooterLayoutAdapter -> listOfNotNull(
                node.navBar,
                node.content,
                node.footer,
            )
            is BreakDownStatCardsCarouselModuleAdapter -> node.breakdownCards
            is ProfileDisplaySettingsContainerAdapter -> listOf(
                node.units,
                node.autoplay,
            )
            is ProfileRegisterAdapter -> listOf(node.editGenderContent)
            is MultiModuleModuleAdapter -> node.modules
            is TripDetailPageAdapter -> listOfNotNull(
                node.noFlightPreview,
                node.noFlight,
                node.upcoming,
                node.upcomingDeparting,
                node.upcomingArriving,
                node.activeDeparting,
                node.activeArriving,
                node.arrived,
                node.layover,
            ).flatten()
            else -> listOf()
        }

        // Direct children come first, then each child's descendants. For example, ModuleList [A,
        // B], where A is a NavBar with left L, gives [A, B] + [L] + [] = [A, B, L].
        return sections + sections.flatMap { getModules(node = it) }
    }

    private fun isElementNode(node: SduiNodeDefinition): Boolean {
        // The _type prefix decides whether decorate tracks visibility time for this node.
        return node._type.startsWith(PREFIX_ELEMENT)
    }

    private fun isModuleNode(node: SduiNodeDefinition): Boolean {
        return node._type.startsWith(PREFIX_MODULE)
    }

    private fun isSubTab(pageKey: String): Boolean {
        val page = rootPageFlow.value ?: return false
        // False when there is no root yet or its layout has no subtab list.
        return pageKey in (getSubTabs(page.page) ?: return false)
    }

    private fun setModuleDisplayed(module: SduiNodeDefinition) {
        // Launched so visibility callbacks never suspend. The existing timestamp is kept, so
        // repeated display callbacks do not restart the 5000 ms wait.
        coroutineScope.launch {
            moduleDisplayTimeMutex.withLock {
                if (!moduleDisplayTime.containsKey(module)) {
                    moduleDisplayTime[module] = System.currentTimeMillis()
                }
            }
        }
    }

    private fun setModuleHidden(module: SduiNodeDefinition) {
        // Hiding before the threshold drops the entry. For example, shown at 0 ms and hidden at
        // 3000 ms, the module is never published.
        coroutineScope.launch {
            moduleDisplayTimeMutex.withLock {
                moduleDisplayTime.remove(module)
            }
        }
    }

    @Composable
    override fun decorate(definition: SduiNodeDefinition): SduiNodeDefinition {
        return super.decorate(definition)
    }

    override fun onAfterRender(info: NodeInfo, definition: SduiNodeDefinition) {
        super.onAfterRender(info, definition)
    }

    override fun onBeforeRender(info: NodeInfo, definition: SduiNodeDefinition) {
        super.onBeforeRender(info, definition)
    }

    fun onNativePageViewed() {
        // The new count is read by the next onNewPage, so returning to the same SDUI page after a
        // native page is reported again.
        nativePagesShown.addAndGet(1)
        analyticsNodesLogger.onNativePageViewed()
    }

    override fun onNewRoot() {
        val analytics = LoggingMetaTags.analytics
        // The any check avoids computing distinct() when no adapter accepts this tag.
        if (logger.adapters.any { it.filter.i(TAG, analytics) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, analytics)) {
                    adapter.i(TAG, analytics.distinct(), "onNewRoot()")
                }
            }
        }
        // Clearing stops node ids from the previous root being treated as subtabs.
        mapping.clear()
    }

    override fun decorate(modifier: Modifier, node: SduiNodeDefinition): Modifier {
        val analytics = LoggingMetaTags.analytics
        // The any check skips building the message string when no adapter logs it.
        if (logger.adapters.any { it.filter.i(TAG, analytics) }) {
            val message = "decorate($node)"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, analytics)) {
                    adapter.i(TAG, analytics.distinct(), message)
                }
            }
        }

        // Checked first, so a subtab node whose type also has the Module or Element prefix gets
        // only subtab tracking.
        if (isSubTab(node)) {
            // The threshold is 10 with only a display callback. Emitting the node switches module
            // filtering to that subtab's modules.
            return modifier.onPartiallyDisplayed(
                node._id,
                10,
                {
                    coroutineScope.launch {
                        subPageFlow.emit(node)
                    }
                },
            )
        }

        if (isModuleNode(node) || isElementNode(node)) {
            // The threshold is 75, with display and hide callbacks that start and cancel the
            // module's timer.
            return modifier.onPartiallyDisplayed(
                node._id,
                75,
                { setModuleDisplayed(node) },
                { setModuleHidden(node) },
            )
        }

        // Other nodes are returned unchanged.
        return modifier
    }

    override fun onNewPage(viewData: PageDefinition, isPageVisible: Boolean) {
        // Treats pages as the active screen unless the caller says otherwise.
        onNewPage(viewData, isPageVisible, true)
    }

    fun onNewPage(viewData: PageDefinition, isPageVisible: Boolean, isActiveScreen: Boolean) {
        // Pages that are not visible change nothing: no mapping and no root emission.
        if (isPageVisible) {
            val analytics = LoggingMetaTags.analytics
            if (logger.adapters.any { it.filter.i(TAG, analytics) }) {
                val message = "onNewPage(${viewData.pageKey})"
                for (adapter in logger.adapters) {
                    if (adapter.filter.i(TAG, analytics)) {
                        adapter.i(TAG, analytics.distinct(), message)
                    }
                }
            }
            // The mapping is filled synchronously, before the launch, so decorate can already
            // resolve these ids.
            mapping[ViewDataProvider.NodeId(viewData.ui._id)] = PageKey(viewData.pageKey)
            if (viewData.ui is DynamicExperiencePageAdapter) {
                getDynamicSubTabs(viewData.data.viewData).forEach {
                    mapping[ViewDataProvider.NodeId(it.content._id)] = PageKey(it.pageKey)
                }
            }
            // The native page count is captured now rather than inside the coroutine.
            val page = RootPage(viewData, nativePagesShown.get(), isActiveScreen)
            coroutineScope.launch {
                // A page listed among the current root's subtabs never replaces the root. The
                // check uses rootPageFlow.value at the moment the coroutine runs.
                if (!isSubTab(viewData.pageKey)) {
                    rootPageFlow.emit(page)
                }
            }
        }
    }

    private fun isSubTab(node: SduiNodeDefinition): Boolean {
        // A node with no mapped page key is not a subtab.
        return isSubTab(mapping[ViewDataProvider.NodeId(node._id)]?.name ?: return false)
    }

    companion object {
        private const val TAG = "AnalyticsHook"
        private const val PREFIX_MODULE = "Module"
        private const val PREFIX_ELEMENT = "Element"
        /**
         * A module must stay visible longer than this before the poller publishes it.
         */
        private const val MIN_MODULE_DISPLAY_TIME_MILLIS = 5000L

        /**
         * Publish the active screen flag, if applicable
         */
        internal fun publishActiveScreen(pageKey: String, isActiveScreen: Boolean) {
            // When the flag is false, ActiveScreen keeps whatever page it already had.
            if (isActiveScreen) {
                ActiveScreen.page(pageKey)
            }
        }
    }
}
