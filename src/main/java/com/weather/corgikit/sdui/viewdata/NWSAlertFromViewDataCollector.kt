/*
 * Converts each emitted GovernmentIssuedAlertViewData, null included, with toNWSAlert and passes
 * the result to the wrapped collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import kotlinx.coroutines.flow.FlowCollector

internal class NWSAlertFromViewDataCollector(private val collector: FlowCollector<NWSAlert?>) :
    FlowCollector<GovernmentIssuedAlertViewData?> {

    override suspend fun emit(value: GovernmentIssuedAlertViewData?) {
        collector.emit(value.toNWSAlert())
    }
}
