/*
 * Immutable pairing of header data with a selected index that defaults to 0.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

data class UiState(
    val data: ExpandableHeaderData,
    val selectedIndex: Int = 0
)
