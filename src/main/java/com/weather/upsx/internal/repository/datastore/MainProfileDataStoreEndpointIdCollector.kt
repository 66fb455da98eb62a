/*
 * Passes the endpointId of each ProfileState emitted upstream to the downstream collector, logging
 * every read. A null endpointId is forwarded as null, not skipped.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.logging.LoggingMetaTags

import kotlinx.coroutines.flow.FlowCollector

internal class MainProfileDataStoreEndpointIdCollector<T>(
    private val collector: FlowCollector<String?>,
    private val store: MainProfileDataStore
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ProfileState
        store.logger.d("MainProfileDataStore", LoggingMetaTags.upsx) { "getEndpointId" }
        collector.emit(value.endpointId)
    }
}
