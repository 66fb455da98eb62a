/*
 * Bundles a page name and JSON context parameters with a mutable set of node definitions and
 * nested string-keyed error maps.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

/**
 * Each instance gets its own new collections by default, and equals and hashCode include them, so
 * mutating them changes both results.
 */
data class DiagnosticsPageInfo(
    val pageName: String,
    val contextParamsJson: String,
    val pageToNodes: MutableSet<SduiNodeDefinition> = mutableSetOf(),
    val viewDataErrors: MutableMap<String, MutableMap<String, String?>> = mutableMapOf()
)
