/*
 * Casts each upstream value to HeadlineAlertsViewData and forwards its toHeadlineAlerts result;
 * null or any other type throws.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts

import kotlinx.coroutines.flow.FlowCollector

class HeadlineAlertsMapCollector(private val collector: FlowCollector<HeadlineAlerts>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as HeadlineAlertsViewData

        collector.emit(value.toHeadlineAlerts())
    }
}
