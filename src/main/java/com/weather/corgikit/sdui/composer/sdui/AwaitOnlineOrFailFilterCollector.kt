package com.weather.corgikit.sdui.composer.sdui

import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [AwaitOnlineOrFailFilterFlow] that forwards every
 * state except [NetworkStateReader.State.Unknown].
 *
 * @param collector Downstream collector that actually receives the
 *   non-`Unknown` states.
 */
internal class AwaitOnlineOrFailFilterCollector(
    private val collector: FlowCollector<NetworkStateReader.State>,
) : FlowCollector<NetworkStateReader.State> {
    override suspend fun emit(value: NetworkStateReader.State) {
        // Unknown is dropped so downstream only sees decided states. Everything else, repeats
        // included, is forwarded in upstream order.
        if (value != NetworkStateReader.State.Unknown) {
            collector.emit(value)
        }
    }
}
