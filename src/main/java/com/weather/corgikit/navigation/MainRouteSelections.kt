/*
 * Derives route selections from the shared NavigationParameters params, and lets callers clear the
 * landing-tab request once they have handled it.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.context.LocalNavigationParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MainRouteSelections : RouteSelections {
  /**
   * distinctUntilChanged drops events whose params map to an equal selection, so a fresh event id
   * alone does not re-emit.
   */
  override fun selections(): Flow<RouteSelection> =
    NavigationParameters.routeNavigationParamFlow()
      .map { it.params.toRouteSelection() }
      .distinctUntilChanged()

  override fun consumeLandingTab() {
    NavigationParameters.remove(LocalNavigationParam.LandingTabId, LocalNavigationParam.SelectedTabIndex)
  }
}
