/*
 * Maps nullable GovernmentIssuedAlertViewData values to nullable NWSAlert by collecting upstream
 * through NWSAlertFromViewDataCollector, converting on each collection.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NWSAlertFromViewDataFlow(private val flow: Flow<GovernmentIssuedAlertViewData?>) :
    Flow<NWSAlert?> {
    override suspend fun collect(collector: FlowCollector<NWSAlert?>) {
        flow.collect(NWSAlertFromViewDataCollector(collector))
    }
}
