/*
 * Turns each received network state into the view model's initialization error flag, logging the
 * decision before setting it.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateCollector(
    private val viewModel: CorgiViewModel
) : FlowCollector<NetworkStateReader.State> {
    override suspend fun emit(value: NetworkStateReader.State) {
        // Only OffLine raises the error; any other state, Unknown included, clears it.
        val isOffline = value == NetworkStateReader.State.OffLine
        viewModel.logger.logDebug(
            loggingMetaTags = LoggingMetaTags.splashScreenIssue,
            tag = "CorgiViewModel",
            message = "Should Display Error Module=$isOffline"
        )
        viewModel._initializationError.value = isOffline
    }
}
