/*
 * Turns display callbacks for server-driven pages and modules into analytics events: page views,
 * module views, view events, subtab clicks and Appsflyer ad-view events. Root and sub page
 * callbacks first save the nodes and their screen positions into the repositories, then log a page
 * view. Root pages also save context data and media attributes. The ad slot for a page view comes
 * from the first module that has one. The last page view is kept so repeatLastPageViewed can
 * resend it until onNativePageViewed clears it. For a shared-content subtab root, page views go
 * through onSharedContentSubTabDisplayed, which relies on the SharedContentSubTabsInfo stored
 * during onRootPageDisplayed.
 */
package com.weather.corgikit.analytics.node

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.analytics.util.logPageViewedEvent
import com.weather.corgikit.analytics.util.logViewEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.AmazonModuleAdapter
import com.weather.corgikit.sdui.codegen.BreakDownStatCardsCarouselModuleAdapter
import com.weather.corgikit.sdui.codegen.CurrentConditionsHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.DailyAdInsightModuleAdapter
import com.weather.corgikit.sdui.codegen.DailyHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.FeedAdModuleAdapter
import com.weather.corgikit.sdui.codegen.HourlyListModuleAdapter
import com.weather.corgikit.sdui.codegen.MainExperienceLayoutAdapter
import com.weather.corgikit.sdui.codegen.MississippiModuleAdapter
import com.weather.corgikit.sdui.codegen.NavBarModuleAdapter
import com.weather.corgikit.sdui.codegen.NavPillNodeAdapter
import com.weather.corgikit.sdui.codegen.NileModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.SharedContentSubtabModuleAdapter
import com.weather.corgikit.sdui.codegen.TitleHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.UsumacintaModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.PageViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.logging.Logger
import kotlin.reflect.KClass

/**
 * The default offset function returns 0 for every node id, so root-page module positions start at
 * zero unless the caller supplies offsets.
 */
class MainAnalyticsNodesLogger(
    private val analyticsContextRepository: AnalyticsContextRepository,
    private val analyticsNodeRepository: AnalyticsNodeRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val appsflyerLogger: AppsflyerLogger,
    private val logger: Logger,
    private val modulePositionOffsets: ModulePositionOffsets = ModulePositionOffsets { 0 },
) : AnalyticsNodesLogger {
    // Volatile makes a write from logPageViewed or onNativePageViewed visible to
    // repeatLastPageViewed on another thread; sharedContentSubTabsInfo has no such marker.
    @Volatile
    private var lastPageViewed: PageViewed? = null
    // Set only for shared-content subtab root pages and never cleared here, so later subtab calls
    // with the same node id keep using it.
    private var sharedContentSubTabsInfo: SharedContentSubTabsInfo? = null

    // Sends the message to every log adapter whose filter accepts the analytics meta tags.
    private inline fun logInfo(message: () -> String) {
        val metaTags = LoggingMetaTags.analytics
        // The message lambda runs only when at least one adapter accepts, and it runs once even
        // when several adapters log it.
        if (logger.adapters.any { it.filter.i(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, metaTags)) {
                    adapter.i(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    // Takes the first slot of the first module whose slot list starts with a non-null entry. For
    // example, [TitleHeader, HourlyList with ads "a" and "b", FeedAd "c"] gives AdSlot("a"). If no
    // module has a slot, the result is null.
    private fun getAdSlot(modules: List<SduiNodeDefinition>): AdSlot? =
        modules.firstNotNullOfOrNull { module ->
            module.getAdSlots().firstOrNull()
        }?.let { AdSlot(it) }

    // Only these adapter types report slots. The hourly list gives one per ad, or none when ads is
    // null, and the main experience layout gives one per subtab.
    private fun SduiNodeDefinition.getAdSlots() =
        when (this) {
            is CurrentConditionsHeaderModuleAdapter -> listOf(slotName)
            is FeedAdModuleAdapter -> listOf(slotName)
            is HourlyListModuleAdapter -> ads.orEmpty().map { it.slotName }
            is MainExperienceLayoutAdapter -> subtabs.map { it.slotName }
            is DailyAdInsightModuleAdapter -> listOf(slotName)
            else -> emptyList()
        }

    // Maps each module id to its list position plus start, so three modules with start 2 get 2, 3
    // and 4. If two modules share an id, toMap keeps the later index.
    private fun getModuleIndexes(
        modules: List<SduiNodeDefinition>,
        start: Int = 0,
    ): Map<ViewDataProvider.NodeId, Int> =
        modules.mapIndexed { index, module ->
            ViewDataProvider.NodeId(module._id) to (index + start)
        }.toMap()

    private fun logPageViewed(
        id: String,
        suffix: String?,
        adSlot: AdSlot?,
    ) {
        // Stored before logging so a repeat sends exactly the same arguments.
        lastPageViewed = PageViewed(id, suffix, adSlot)
        analyticsLogger.logPageViewedEvent(id, suffix, adSlot)
    }

    override suspend fun onModuleDisplayed(node: SduiNodeDefinition) {
        // The match is on the exact runtime class, so subclasses of these types are not skipped.
        // Excluded nodes log nothing, not even an ad event.
        if (EXCLUDED_NODES.contains(node::class)) return

        logInfo { "onModuleDisplayed(name=${node._name}, analyticsName=${node._analyticsName})" }
        // Most node types have no upsell placement and pass null.
        analyticsLogger.logModuleViewedEvent(node._id, node.getUpsellPlacement())

        when (node) {
            is BreakDownStatCardsCarouselModuleAdapter ->
                analyticsLogger.logViewEvent(node._id, "pollen today")

            else ->
                if (node.getAdSlots().filterNotNull().isNotEmpty()) {
                    appsflyerLogger.logEvent(AppsflyerEvent.DisplayAdViewed)
                }
        }
    }

    override fun onNativePageViewed() {
        // After this call, repeatLastPageViewed does nothing until the next page view is logged.
        lastPageViewed = null
    }

    override suspend fun onRootPageDisplayed(
        node: SduiNodeDefinition,
        modules: List<SduiNodeDefinition>,
        data: PageViewData,
    ) {

        logInfo { "onRootPageDisplayed(name=${node._name}, analyticsName=${node._analyticsName})" }

        // Saves the page node and its modules so later events can look them up by id.
        analyticsNodeRepository.saveAll(listOf(node) + modules)

        // Indexes are cleared first so positions from the previous root page do not linger. Sub
        // pages skip this step and add their indexes on top.
        analyticsContextRepository.clearModuleIndexes()
        val moduleIndexes = getModuleIndexes(
            modules,
            modulePositionOffsets.offsetFor(node._id),
        )
        analyticsContextRepository.saveModuleIndexes(moduleIndexes)

        // Every key is saved even when the analytics context is null, in which case each value is
        // null.
        val context = data.contextData.analytics
        analyticsContextRepository.saveContextData(
            mapOf(
                "physicalWeatherCondition" to context?.physicalWeatherCondition,
                "contentMode" to context?.contentMode?.mode,
                "localSevere" to context?.localSevere,
                "observedFeelsLikeTemperature" to context?.observedFeelsLikeTemperature,
                "observedTemperature" to context?.observedTemperature,
                "todayForecastDayTemperature" to context?.todayForecastDayTemperature,
                "todayForecastNightTemperature" to context?.todayForecastNightTemperature,
                "wlocCity" to context?.wlocCity,
                "wlocCountry" to context?.wlocCountry,
                "wlocDMA" to context?.wlocDMA,
                "wlocState" to context?.wlocState,
                "evaStatus" to context?.evaStatus,
            )
        )

        // Clears old attributes before saving so a page without an article or video does not keep
        // the previous page's values. Only the first entry of each list is used.
        analyticsContextRepository.clearMediaContentAttributes()
        data.viewData.Article.firstOrNull()?.response?.let {
            analyticsContextRepository.saveArticleContentAttributes(it)
        }
        data.viewData.VideoContent.firstOrNull()?.response?.let {
            analyticsContextRepository.saveVideoContentAttributes(it)
        }

        if (node !is SharedContentSubtabModuleAdapter) {
            logInfo { "logPageViewedEvent(name=${node._name}, analyticsName=${node._analyticsName})" }
            logPageViewed(node._id, null, getAdSlot(modules))
        } else {
            // Keeps the text after the last colon, so "x:Today" becomes "Today" and a title
            // without a colon stays whole.
            val subTabs = node.tabTitles
                .map { it.split(":").last() }

            // Finds the first tab whose "-tab" form appears in the analytics name and removes
            // every occurrence of that tab's text. If no tab matches, the name stays unchanged,
            // and a null name stays null.
            val analyticsName =
                node._analyticsName?.let { name ->
                    subTabs.firstOrNull { name.contains("-$it") }?.let {
                        name.replace(it, "")
                    } ?: name
                }

            // Overrides the stored name for the content node, so its later events use the stripped
            // name.
            analyticsNodeRepository.overrideName(node.content._id, analyticsName)

            sharedContentSubTabsInfo =
                SharedContentSubTabsInfo(
                    nodeId = node.content._id,
                    nodeName = node._name,
                    analyticsName = analyticsName,
                    tabs = subTabs,
                    adSlot = getAdSlot(modules),
                )
            // Logs the first tab's page view right away. This depends on the info assigned just
            // above.
            onSharedContentSubTabDisplayed(node.content._id, 0)
        }
    }

    override fun onSharedContentSubTabDisplayed(
        nodeId: String,
        tabIndex: Int,
    ) {
        logInfo { "onSharedContentSubTabDisplayed(nodeId=$nodeId, tabIndex=$tabIndex)" }

        // Calls with another node id, or with an index outside the tab list, log no page view.
        sharedContentSubTabsInfo?.let { info ->
            if (info.nodeId == nodeId) {
                info.tabs.getOrNull(tabIndex)?.let { tab ->
                    logInfo { "logPageViewedEvent(name=${info.nodeName}, analyticsName=${info.analyticsName}-$tab)" }
                    // The suffix is the tab name with a leading dash, such as "-Today".
                    logPageViewed(info.nodeId, "-$tab", info.adSlot)
                }
            }
        }
    }

    override suspend fun onSubPageDisplayed(
        node: SduiNodeDefinition,
        modules: List<SduiNodeDefinition>,
    ) {
        logInfo { "onSubPageDisplayed(name=${node._name}, analyticsName=${node._analyticsName})" }

        analyticsNodeRepository.saveAll(listOf(node) + modules)
        // Sub-page modules are indexed from zero with no offset, and existing indexes are not
        // cleared.
        analyticsContextRepository.saveModuleIndexes(getModuleIndexes(modules))

        logInfo { "logPageViewedEvent(name=${node._name}, analyticsName=${node._analyticsName})" }
        logPageViewed(node._id, null, getAdSlot(modules))
    }

    override suspend fun onSubTabSelected(
        nodeId: String,
        tabIndex: Int,
        tabTitle: String,
    ) {
        logInfo { "onSubTabSelected(nodeId=$nodeId, tabIndex=$tabIndex, tabTitle=$tabTitle)" }

        // The click label is the tab title's text after its last colon, so "a:Hourly" is logged as
        // "Hourly" with the " subtab" argument.
        analyticsLogger.logClickEvent(nodeId, tabTitle.split(":").lastOrNull() ?: tabTitle, null, true, " subtab")
    }

    override fun repeatLastPageViewed() {
        // Resends the stored page view unchanged. Nothing is sent when no page view is stored.
        lastPageViewed?.let { last ->
            logInfo { "repeatLastPageViewed(id=${last.id}, suffix=${last.suffix})" }
            analyticsLogger.logPageViewedEvent(last.id, last.suffix, last.adSlot)
        }
    }

    // Four adapter types map to fixed placement strings; all other nodes return null.
    private fun SduiNodeDefinition.getUpsellPlacement(): String? =
        when (this) {
            is AmazonModuleAdapter -> "today banner"
            is MississippiModuleAdapter -> "hourly banner_btf extended"
            is NileModuleAdapter -> "week banner"
            is UsumacintaModuleAdapter -> "hourly banner_15min detail"
            else -> null
        }

    // Arguments of the most recent page view, kept for replay.
    data class PageViewed(
        val id: String,
        val suffix: String?,
        val adSlot: AdSlot?,
    )

    // State for the current shared-content subtab page. The node id is the content node's id, and
    // the tabs are the tab titles cut after their last colon.
    data class SharedContentSubTabsInfo(
        val nodeId: String,
        val nodeName: String,
        val analyticsName: String?,
        val tabs: List<String>,
        val adSlot: AdSlot?,
    )

    companion object {
        private const val TAG = "AnalyticsNodesLogger"

        /**
         * These node types are ignored by onModuleDisplayed.
         */
        private val EXCLUDED_NODES: List<KClass<*>> =
            listOf(
                CurrentConditionsHeaderModuleAdapter::class,
                DailyHeaderModuleAdapter::class,
                NavBarModuleAdapter::class,
                HourlyListModuleAdapter::class,
                TitleHeaderModuleAdapter::class,
                NavPillNodeAdapter::class,
            )
    }
}
