package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.UserSegments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves segments as UserSegments.
 *
 * @property flow The upstream flow of profile states.
 * @property store The data store providing the segments adapter.
 */
internal class SegmentsModelFlow(
    private val flow: Flow<ProfileState>,
    private val store: MainProfileDataStore) : Flow<UserSegments?> {

    override suspend fun collect(
        collector: FlowCollector<UserSegments?>) {
        // Each collect call gets its own collector. Parse errors are not caught here, so they end
        // the collection.
        flow.collect(SegmentsModelFlowCollector(collector, store))
    }

}
