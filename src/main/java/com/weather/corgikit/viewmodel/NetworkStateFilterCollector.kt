/*
 * Forwards each network state to the wrapped collector unless it is Unknown; NetworkStateFilter
 * installs this collector around its downstream.
 */
package com.weather.corgikit.viewmodel

import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateFilterCollector(private val unsafeFlow: FlowCollector<NetworkStateReader.State>) :
    FlowCollector<NetworkStateReader.State> {
    override suspend fun emit(value: NetworkStateReader.State) {
        if (value != NetworkStateReader.State.Unknown) {
            unsafeFlow.emit(value)
        }
    }
}
