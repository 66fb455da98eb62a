/*
 * Pairs a root string with an optional SduiNodeDefinition, defaulting to empty and null.
 */
package com.weather.corgikit.view

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

data class PageGraph(
    val root: String = "",
    val node: SduiNodeDefinition? = null
)
