/*
 * Emits a network state downstream, holding OffLine back for five seconds but passing every other
 * state at once.
 */
package com.weather.corgikit.viewmodel

import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NetworkStateReader.State>.emitDelayedOffline(
    state: NetworkStateReader.State
) {
    if (state == NetworkStateReader.State.OffLine) delay(5000L)
    emit(state)
}
