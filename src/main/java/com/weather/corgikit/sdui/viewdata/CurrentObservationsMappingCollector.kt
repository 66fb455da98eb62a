package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a collector of CurrentObservations to accept CurrentObservationsViewData, passing every
 * emitted item, null or not, through toCurrentObservations before forwarding it downstream.
 */
internal class CurrentObservationsMappingCollector constructor(
    private val downstream: FlowCollector<CurrentObservations?>
) : FlowCollector<CurrentObservationsViewData?> {
    override suspend fun emit(value: CurrentObservationsViewData?) {
        downstream.emit(value.toCurrentObservations())
    }
}
