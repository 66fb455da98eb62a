/*
 * Holds a node's id, name, type, implementation, analytics maps and view data, each defaulting to
 * empty or null.
 */
package com.weather.corgi.codegen

import kotlinx.collections.immutable.ImmutableMap

data class NodeInfo(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val impl: String = "",
    val analyticsEvents: ImmutableMap<String, Boolean?>? = null,
    val analyticsName: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
) {
    /**
     * The empty companion allows extensions on NodeInfo itself.
     */
    companion object
}
