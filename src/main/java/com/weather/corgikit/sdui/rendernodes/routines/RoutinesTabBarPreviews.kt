/*
 * Shows RoutinesTabBar in the IDE preview with two fixed tab sets. One has two tabs with the
 * second selected, and the other has four date-style tabs with the first selected. Each
 * tab-selection callback is an empty function.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf

/**
 * Takes the selected index and ignores it, so the preview's tab taps call nothing.
 */
private fun onTabSelectedNoOpPreview1(index: Int) {}

@Preview
@Composable
private fun MyRoutinesTabBarPreview() {
    val tabs = persistentListOf("My Routines", "Explore")
    RoutinesTabBar(
        tabTitles = tabs,
        selectedIndex = 1,
        onTabSelected = ::onTabSelectedNoOpPreview1,
    )
}

private fun onTabSelectedNoOpPreview2(index: Int) {}

@Preview
@Composable
private fun FourDayTabBarPreview() {
    // Four titles with selectedIndex 0, so "Today" is the selected tab.
    val tabs = persistentListOf("Today", "Fri, Jan 9", "Mon, Jan 12", "Tue, Jan 13")
    RoutinesTabBar(
        tabTitles = tabs,
        selectedIndex = 0,
        onTabSelected = ::onTabSelectedNoOpPreview2,
    )
}
