/*
 * A Flow of CurrentObservations layered over an upstream Flow of CurrentObservationsViewData; each
 * collect subscribes upstream with a new CurrentObservationsMappingCollector wrapping the caller's
 * collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentObservationsMappingFlow constructor(private val upstream: Flow<CurrentObservationsViewData?>) : Flow<CurrentObservations?> {
    override suspend fun collect(collector: FlowCollector<CurrentObservations?>) {
        upstream.collect(CurrentObservationsMappingCollector(collector))
    }
}
