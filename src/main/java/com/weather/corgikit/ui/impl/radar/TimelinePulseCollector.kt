/*
 * Copies each timeline state into the chrome and logs an analytics event when the now-pulse
 * begins.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.timeline.RadarTimelineState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class TimelinePulseCollector(
    private val wasPulsing: Ref.BooleanRef,
    private val viewModel: RadarPageViewModel
) : FlowCollector<RadarTimelineState> {
    override suspend fun emit(value: RadarTimelineState) {
        // Fires only when pulsing changes from false to true, using wasPulsing carried between
        // emissions, so a steady pulse is logged once.
        if (value.isPulsingAtNow && !wasPulsing.element) {
            viewModel.analytics.nowPulseViewed()
        }
        wasPulsing.element = value.isPulsingAtNow
        viewModel._chrome.update { it.copy(timeline = value) }
    }
}
