/*
 * Supplies a NetworkStateReader that treats the device as always online: a shared flow emits one
 * online state, and online-gated blocks run at once.
 */
package com.weather.sdui.kit

import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Network state reader that always reports being online and never waits. */
internal object AlwaysOnlineNetworkStateReader : NetworkStateReader {
    private val onlineState: NetworkStateReader.State = NetworkStateReader.State.OnLine(NetworkStateReader.NetworkInfo.unavailable)
    private val state = flowOf(onlineState)

    /**
     * Runs the block directly without checking connectivity, so any exception it throws reaches
     * the caller unchanged.
     */
    override suspend fun <T> letOnline(block: suspend () -> T): T = block()
    override suspend fun awaitOnlineState() = Unit
    override fun getState(): Flow<NetworkStateReader.State> = state
}
