/*
 * Sets the view model's backgrounded flag on every lifecycle event it receives, whatever the event
 * type.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class BackgroundedCollector(
    private val viewModel: LandingViewModel
) : FlowCollector<Lifecycle.Event> {

    override suspend fun emit(value: Lifecycle.Event) {
        viewModel.backgrounded = true
    }
}
