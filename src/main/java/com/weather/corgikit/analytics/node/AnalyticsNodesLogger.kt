/*
 * Declares callbacks that report SDUI root pages, sub-pages, modules and tab changes to analytics.
 * The suspend members need a coroutine, while the others are plain calls.
 */
package com.weather.corgikit.analytics.node

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageViewData

interface AnalyticsNodesLogger {

    @Suppress("TooGenericExceptionCaught", "TooGenericExceptionThrown")
    suspend fun onModuleDisplayed(node: SduiNodeDefinition)

    fun repeatLastPageViewed()

    /**
     * Root pages receive PageViewData along with the module list, whereas onSubPageDisplayed gets
     * only the modules.
     */
    suspend fun onRootPageDisplayed(
        node: SduiNodeDefinition,
        modules: List<SduiNodeDefinition>,
        data: PageViewData
    )

    fun onNativePageViewed()

    suspend fun onSubPageDisplayed(node: SduiNodeDefinition, modules: List<SduiNodeDefinition>)

    suspend fun onSubTabSelected(nodeId: String, tabIndex: Int, tabTitle: String)

    fun onSharedContentSubTabDisplayed(nodeId: String, tabIndex: Int)
}
