package com.weather.upsx.internal.repository.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves segments as string.
 *
 * @property flow The upstream flow of profile states.
 */
internal class SegmentsStringFlow(private val flow: Flow<ProfileState>): Flow<String?> {

    /**
     * Each collect call starts a fresh upstream collection and forwards segments unchanged,
     * including null.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(SegmentsStringFlowCollector(collector))
    }

}
