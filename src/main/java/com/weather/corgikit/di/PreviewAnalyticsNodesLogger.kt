/*
 * Implements AnalyticsNodesLogger with every callback left empty, so module, page, sub-page and
 * tab events are accepted and discarded. As a stateless object, one shared instance serves every
 * caller, and calls in any order have no effect.
 */
package com.weather.corgikit.di

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageViewData

object PreviewAnalyticsNodesLogger : AnalyticsNodesLogger {
    override suspend fun onModuleDisplayed(node: SduiNodeDefinition) {
    }

    override fun onNativePageViewed() {
    }

    override fun onSharedContentSubTabDisplayed(
        nodeId: String,
        tabIndex: Int,
    ) {
    }

    override suspend fun onRootPageDisplayed(
        node: SduiNodeDefinition,
        modules: List<SduiNodeDefinition>,
        data: PageViewData,
    ) {
    }

    override suspend fun onSubPageDisplayed(
        node: SduiNodeDefinition,
        modules: List<SduiNodeDefinition>,
    ) {
    }

    override suspend fun onSubTabSelected(
        nodeId: String,
        tabIndex: Int,
        tabTitle: String,
    ) {
    }

    /**
     * No page history is kept here, so there is nothing for repeatLastPageViewed to replay.
     */
    override fun repeatLastPageViewed() {

    }
}
