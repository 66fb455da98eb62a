/*
 * Turns an untyped upstream flow into HeadlineAlerts values; each collect re-collects upstream
 * through a HeadlineAlertsMapCollector that converts every emission.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeadlineAlertsFlow(private val upstream: Flow<Any?>) : Flow<HeadlineAlerts> {
    override suspend fun collect(collector: FlowCollector<HeadlineAlerts>) {
        upstream.collect(HeadlineAlertsMapCollector(collector))
    }
}
