/*
 * Forwards a displayed module definition to the hook's analytics nodes logger.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

suspend fun AnalyticsHook.onModuleDisplayed(definition: SduiNodeDefinition) {
    analyticsNodesLogger.onModuleDisplayed(definition)
}
