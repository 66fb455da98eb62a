package com.weather.util.net

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A no-op, always-online network state reader.
 *
 * - [state] always emits [NetworkStateReader.State.OnLine].
 * - [awaitOnlineState] returns immediately.
 * - [letOnline] executes the block immediately.
 */
internal object AlwaysOnlineNetworkStateReader : NetworkStateReader {

    /**
     * The state is fixed at construction and never changes; it reports OnLine while carrying
     * NetworkInfo.Unavailable.
     */
    override val state: StateFlow<NetworkStateReader.State> =
        MutableStateFlow(NetworkStateReader.State.OnLine(NetworkStateReader.NetworkInfo.Unavailable))

    override suspend fun awaitOnlineState() {
        // no-op: always online
    }

    /**
     * Runs the block on the caller's coroutine, and any exception passes through unchanged.
     */
    override suspend fun <T> letOnline(block: suspend () -> T): T =
        block()
}
