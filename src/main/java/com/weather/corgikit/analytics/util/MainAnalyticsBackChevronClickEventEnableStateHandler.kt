/*
 * Keeps a single on/off flag for back-chevron click events in a StateFlow that starts disabled.
 * The getter returns a read-only view, and the setter replaces the whole wrapper.
 */
package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainAnalyticsBackChevronClickEventEnableStateHandler : AnalyticsBackChevronClickEventEnableStateHandler {
  /**
   * Off until the first call.
   */
  private val _chevronClickEventEnableState = MutableStateFlow(ChevronClickEventEnableStateWrapper(false))
  override fun getChevronClickEventEnableState() = _chevronClickEventEnableState.asStateFlow()

  override fun setChevronClickEventState(isEnabled: Boolean) {
    // A new wrapper is built on every call, whatever the current value.
    _chevronClickEventEnableState.update { ChevronClickEventEnableStateWrapper(isEnabled) }
  }
}
