package com.weather.corgikit.ui.stateless

/**
 * Selected page, page count and selection callback of a pager.
 */
data class PillPagerInfo(
    /** Currently selected page index. */
    val selectedIndex: Int,
    /** Total number of pages. */
    val tabCount: Int,
    /** Callback to select a page. */
    val onTabSelected: (Int) -> Unit
)
