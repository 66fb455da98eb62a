/*
 * Calls the view model's foreground reset when a lifecycle event arrives after the backgrounded
 * flag is set, and it reads the flag without changing it.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class ForegroundCollector(
    private val viewModel: LandingViewModel
) : FlowCollector<Lifecycle.Event> {

    override suspend fun emit(value: Lifecycle.Event) {
        // Only reset when the app is returning from the background.
        if (viewModel.backgrounded) {
            viewModel.resetOnForeground()
        }
    }
}
