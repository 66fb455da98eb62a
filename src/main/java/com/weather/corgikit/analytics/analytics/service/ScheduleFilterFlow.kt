/*
 * Wraps an upstream Boolean flow so that each collector receives values through
 * ScheduleFilterCollector. Collectors therefore see only true values that arrive while no
 * interstitial has been shown.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.helios.AdsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleFilterFlow(
    private val upstream: Flow<Boolean>,
    private val adsState: AdsState
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ScheduleFilterCollector(collector, adsState))
    }
}
