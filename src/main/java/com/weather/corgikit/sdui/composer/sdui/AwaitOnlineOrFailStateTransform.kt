package com.weather.corgikit.sdui.composer.sdui

import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * State transform used by [MainSduiRepository.awaitOnlineOrFail].
 *
 * An [NetworkStateReader.State.OffLine] state is emitted only after the
 * configured debounce; every other state is emitted right away.
 *
 * @param debounceMs Delay applied before emitting an
 *   [NetworkStateReader.State.OffLine] state.
 */
internal class AwaitOnlineOrFailStateTransform(
    private val debounceMs: Long,
) {
    /**
     * Applies the debounce (when [state] is offline) and emits the
     * state on [collector].
     *
     * @param collector Downstream collector that actually receives the
     *   transformed state.
     * @param state state observed from the network-state provider.
     */
    suspend operator fun invoke(
        collector: FlowCollector<NetworkStateReader.State>,
        state: NetworkStateReader.State,
    ) {
        if (state == NetworkStateReader.State.OffLine) {
            // Only OffLine is held back by debounceMs; Online and other states go out at once, so
            // coming back online is never delayed. A debounceMs of zero or less does not wait.
            delay(debounceMs)
        }
        collector.emit(state)
    }
}
