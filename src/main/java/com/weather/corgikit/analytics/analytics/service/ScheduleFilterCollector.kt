/*
 * Forwards a true value downstream only while no interstitial has been shown this session and
 * drops every other value.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.helios.AdsState

import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val adsState: AdsState
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // For example, true with one interstitial already shown is dropped.
        if(value && adsState.interstitialsShownThisSession == 0) {
            downstream.emit(value)
        }
    }
}
