package com.weather.upsx.internal.repository.datastore

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects ProfileState objects, calling through to provided collector while emitting segments as string.
 *
 * @property collector The collector to use.
 */
internal class SegmentsStringFlowCollector(private val collector: FlowCollector<String?>):
    FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        // Null segments are emitted as null rather than skipped, so every state reaches the
        // collector.
        collector.emit(value.segments)
    }

}
