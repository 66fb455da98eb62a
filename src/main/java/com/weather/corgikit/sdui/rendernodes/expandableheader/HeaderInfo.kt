/*
 * Header settings: optional anchor positions plus mutable state, offset and progress, defaulting
 * to expanded.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

data class HeaderInfo(
    val type: String,
    val collapsed: Float? = null,
    val expanded: Float? = null,
    var headerState: HeaderState = HeaderState.Expanded,
    var offset: Float = 0f,
    var progress: Float = 1f
)
