/*
 * Receives each Subscription emitted by an upstream flow, writes a debug entry through the view
 * model's logger, then stores the value in the view model's state. The collector reads the view
 * model's logger and _state directly, so it depends on both being set up before collection starts.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ProfileTestViewModelSubscriptionCollector(
    private val viewModel: ProfileTestViewModel
) : FlowCollector<Subscription> {
    /**
     * Logs the emitted subscription and stores it in the view model's state.
     *
     * @param value The emitted value from the upstream flow.
     */
    override suspend fun emit(value: Subscription) {
        val logger = viewModel.logger
        val upsx = LoggingMetaTags.upsx
        // The message string is built only when at least one adapter's filter accepts this tag and
        // meta tags, and each adapter checks its own filter again so only the accepting ones
        // receive it.
        if (logger.adapters.any { it.filter.d("ProfileTestViewModel", upsx) }) {
            val message = "setupSubscriptionFlow:: collected=$value"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("ProfileTestViewModel", upsx)) {
                    adapter.d("ProfileTestViewModel", upsx.distinct(), message)
                }
            }
        }
        // update reapplies the copy if another writer changes the state concurrently, so other
        // fields are kept and only the subscription is replaced.
        viewModel._state.update { current ->
            return@update current.copy(subscription = value)
        }
    }
}
