package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainAnalyticsBackChevronClickEventEnableStateHandler : AnalyticsBackChevronClickEventEnableStateHandler {
  /**
   * Null until the first call, so "never set" stays distinct from an explicit false.
   */
  private val _chevronClickEventEnableState = MutableStateFlow<ChevronClickEventEnableStateWrapper?>(null)
  override val chevronClickEventEnableState = _chevronClickEventEnableState.asStateFlow()

  override fun setChevronClickEventState(isEnabled: Boolean) {
    _chevronClickEventEnableState.update { ChevronClickEventEnableStateWrapper(isEnabled) }
  }
}
