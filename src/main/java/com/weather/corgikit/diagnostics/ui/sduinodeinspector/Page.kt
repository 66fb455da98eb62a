/*
 * Describes one inspected page: name, context parameters, node definitions, and view data errors
 * nested by view data name, then error key.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

data class Page(
    val name: String,
    val contextParams: String,
    val sduiNodes: ImmutableList<SduiNodeDefinition>,
    val viewDataErrors: ImmutableMap<String, ImmutableMap<String, String>>
)
