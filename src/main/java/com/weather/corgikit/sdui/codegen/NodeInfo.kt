/*
 * Holds a node's identifying strings and optional immutable analytics and view-data maps, with
 * strings defaulting to empty and maps to null.
 */
package com.weather.corgikit.sdui.codegen

import kotlinx.collections.immutable.ImmutableMap

data class NodeInfo(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val impl: String = "",

    val analyticsEvents: ImmutableMap<String, Boolean>? = null,
    val analyticsName: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
) {
    /**
     * Empty, yet it lets code declare extensions on NodeInfo.Companion.
     */
    companion object
}
