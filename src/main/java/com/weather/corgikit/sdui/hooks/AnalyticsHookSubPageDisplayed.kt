/*
 * Handles a sub-page being shown: it logs the node with its modules through the hook's logger,
 * then records the node's mapped page config name as the active screen page key.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.analytics.context.ActiveScreenPageKey
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class AnalyticsHookSubPageDisplayed(
    private val hook: AnalyticsHook
) {
    suspend operator fun invoke(node: SduiNodeDefinition) {
        hook.analyticsNodesLogger.onSubPageDisplayed(
            node,
            hook.getModules(node)
        )
        // Runs after logging; when the node's _id has no mapping entry, the key is set to null.
        hook.mapping[ViewDataProvider.NodeId(node._id)]
            .let { ActiveScreenPageKey.set(it?.name) }
    }
}
