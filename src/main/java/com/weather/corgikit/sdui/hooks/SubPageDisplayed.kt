/*
 * Reports a displayed sub-page and its modules to the nodes logger, then records its mapped name
 * as the active sub-tab.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

suspend fun AnalyticsHook.onSubPageDisplayed(definition: SduiNodeDefinition) {
    analyticsNodesLogger.onSubPageDisplayed(definition, getModules(definition))
    // An id absent from mapping gives null, which is passed on as the sub-tab.
    val subTab = mapping[ViewDataProvider.NodeId(definition._id)]
        ?.name
    ActiveScreen.subTab(subTab)
}
