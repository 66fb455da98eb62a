package com.weather.corgikit.sdui.composer.sdui

import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal flow operator that drops [NetworkStateReader.State.Unknown]
 * emissions from [upstream]. Used by [MainSduiRepository.awaitOnlineOrFail].
 *
 * @param upstream Underlying state flow from the network-state provider.
 */
internal class AwaitOnlineOrFailFilterFlow(
    private val upstream: Flow<NetworkStateReader.State>,
) : Flow<NetworkStateReader.State> {
    override suspend fun collect(collector: FlowCollector<NetworkStateReader.State>) {
        // Each collect starts its own upstream collection behind a new filter collector, so no
        // state is shared between collectors.
        upstream.collect(AwaitOnlineOrFailFilterCollector(collector))
    }
}
