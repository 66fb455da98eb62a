/*
 * Holds the current route's navigation params in a process-wide object and publishes each change
 * as a new NavigationEvent on a StateFlow. Every mutation replaces the map with a new copy and
 * then emits it, so flow collectors and routeNavigationParam callers see the same map.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.context.NavigationParam
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

object NavigationParameters {
  private var routeNavigationParam = emptyMap<NavigationParam, String>()

  private val _routeNavigationParamFlow: MutableStateFlow<NavigationEvent> =
    MutableStateFlow(NavigationEvent(routeNavigationParam))

  fun clear() {
    routeNavigationParam = emptyMap()
    _routeNavigationParamFlow.value = NavigationEvent(routeNavigationParam)
  }

  fun remove(vararg params: NavigationParam) {
    routeNavigationParam = routeNavigationParam.toMutableMap().also {
      params.forEach(it::remove)
    }
    _routeNavigationParamFlow.value = NavigationEvent(routeNavigationParam)
  }

  fun routeNavigationParam(): Map<NavigationParam, String> = routeNavigationParam.toPersistentMap()

  fun routeNavigationParamFlow(): StateFlow<NavigationEvent> = _routeNavigationParamFlow

  fun set(navigationParam: Map<NavigationParam, String>) {
    routeNavigationParam = routeNavigationParam.toMutableMap().apply {
      putAll(navigationParam)
    }
    _routeNavigationParamFlow.value = NavigationEvent(routeNavigationParam)
  }

  /**
   * The random id makes each event unequal to the last, so the StateFlow emits even when the
   * params are unchanged.
   */
  data class NavigationEvent(
    val params: Map<NavigationParam, String>,
    val id: UUID = UUID.randomUUID()
  )
}
