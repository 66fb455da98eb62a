/*
 * Contract for toggling whether back chevron click events are enabled and observing that state.
 */
package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.StateFlow

interface AnalyticsBackChevronClickEventEnableStateHandler {
    fun setChevronClickEventState(isEnabled: Boolean)
    fun getChevronClickEventEnableState(): StateFlow<ChevronClickEventEnableStateWrapper>
}
