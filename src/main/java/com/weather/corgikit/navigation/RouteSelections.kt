/*
 * Defines a source of route selections and turns navigation parameters into a RouteSelection,
 * dropping blank text and unparseable numbers.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import kotlinx.coroutines.flow.Flow

/**
 * Emits the route selections to apply and lets the pending landing tab be marked as consumed.
 */
interface RouteSelections {
  fun selections(): Flow<RouteSelection>
  fun consumeLandingTab()
}

fun Map<NavigationParam, String>.toRouteSelection(): RouteSelection {
  // Read once so a numeric value becomes subTabIndex and any other value becomes subTabId, unless
  // an explicit sub tab id exists; "3" gives index 3, "radar" gives id radar.
  val subTabIndex = this[LocalNavigationParam.SelectedSubTabIndex]?.takeIf(String::isNotBlank)
  return RouteSelection(
    landingTabId = this[LocalNavigationParam.LandingTabId]?.takeIf(String::isNotBlank),
    tabIndex = this[LocalNavigationParam.SelectedTabIndex]?.toIntOrNull(),
    // A non-numeric sub tab index is treated as a sub tab id.
    subTabId = this[LocalNavigationParam.SelectedSubTabId]?.takeIf(String::isNotBlank)
      ?: subTabIndex?.takeIf { it.toIntOrNull() == null },
    subTabIndex = subTabIndex?.toIntOrNull(),
  )
}
