/*
 * Forwards each displayed node to the hook's analytics nodes logger as a module-displayed event.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

internal class AnalyticsHookModuleDisplayed(
    private val hook: AnalyticsHook
) {
    suspend operator fun invoke(node: SduiNodeDefinition) {
        hook.analyticsNodesLogger.onModuleDisplayed(node)
    }
}
