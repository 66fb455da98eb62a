package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.UserSegments
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects ProfileState objects, calling through to provided collector while emitting segments as model.
 *
 * @property collector The collector to use.
 * @property store The data store providing the segments adapter.
 */
internal class SegmentsModelFlowCollector(
    private val collector: FlowCollector<UserSegments?>,
    private val store: MainProfileDataStore) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        // Null segments skip the adapter and emit null. Exceptions thrown by fromJson propagate
        // and stop the upstream collection.
        collector.emit(value.segments?.let { store.segmentsAdapter.fromJson(it) })
    }

}
