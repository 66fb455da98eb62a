/*
 * Function object that maps a node definition to its _id string, usable as a key selector.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

internal object AnalyticsHookNodeId : (SduiNodeDefinition) -> String {
    override fun invoke(definition: SduiNodeDefinition): String = definition._id
}
