/*
 * Wraps an upstream event flow and hands each collection to a collector built from the caller's
 * collector and the view model.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdViewModelTabFilter(private val upstream: Flow<HeliosEvent>, private val viewModel: AdViewModel) :
    Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Every collector created here gets the same view model instance.
        upstream.collect (AdViewModelTabFilterCollector(collector, viewModel))
    }
}
