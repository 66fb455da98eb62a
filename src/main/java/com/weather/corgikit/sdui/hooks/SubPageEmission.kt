/*
 * Emits the given node into the hook's sub-page flow each time it is invoked.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

internal class SubPageEmission(
    private val hook: AnalyticsHook,
    private val node: SduiNodeDefinition,
) {
    suspend operator fun invoke() {
        hook.subPageFlow.emit(node)
    }
}
