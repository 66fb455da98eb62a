/*
 * Appends a module to a list unless the list already contains an equal element, in which case the
 * same list instance is returned unchanged.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

internal class AnalyticsHookModulesAccumulator {
    suspend operator fun invoke(
        list: List<SduiNodeDefinition>,
        module: SduiNodeDefinition
    ): List<SduiNodeDefinition> {
        return if (list.contains(module)) {
            list
        } else {
            list.toMutableList() + listOf(module)
        }
    }
}
