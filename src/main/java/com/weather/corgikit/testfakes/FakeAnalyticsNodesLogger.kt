/*
 * Records only how often the last page view is asked to repeat. Every other analytics callback,
 * for root pages, sub-pages, modules and sub-tabs, returns Unit and does nothing, so a test can
 * drive page code and assert on repeatLastPageViewedCount alone.
 */
package com.weather.corgikit.testfakes

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageViewData

class FakeAnalyticsNodesLogger : AnalyticsNodesLogger {
    var repeatLastPageViewedCount: Int = 0
        private set

    override fun onNativePageViewed() = Unit

    override suspend fun onRootPageDisplayed(
        node: SduiNodeDefinition,
        modules: List<SduiNodeDefinition>,
        data: PageViewData,
    ) = Unit

    override suspend fun onSubPageDisplayed(
        node: SduiNodeDefinition,
        modules: List<SduiNodeDefinition>,
    ) = Unit

    /**
     * Each call adds one, so a test that triggers two repeats expects 2; nothing shown here resets
     * the count.
     */
    override fun repeatLastPageViewed() {
        repeatLastPageViewedCount++
    }

    override suspend fun onModuleDisplayed(
        node: SduiNodeDefinition,
    ) = Unit

    override suspend fun onSubTabSelected(
        nodeId: String,
        tabIndex: Int,
        tabTitle: String,
    ) = Unit

    override fun onSharedContentSubTabDisplayed(
        nodeId: String,
        tabIndex: Int,
    ) = Unit
}
