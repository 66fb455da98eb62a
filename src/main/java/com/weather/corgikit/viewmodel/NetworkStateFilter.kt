/*
 * Wraps a network state flow so that each collection of the wrapper starts a fresh upstream
 * collection through a NetworkStateFilterCollector.
 */
package com.weather.corgikit.viewmodel

import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on every network state except Unknown
internal class NetworkStateFilter(
    private val unsafeTransform: Flow<NetworkStateReader.State>
) : Flow<NetworkStateReader.State> {
    override suspend fun collect(collector: FlowCollector<NetworkStateReader.State>) {
        unsafeTransform.collect(NetworkStateFilterCollector(collector))
    }
}
