/*
 * Filters an upstream event flow through the page change collector, using the given view model,
 * each time it is collected.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val model: AdViewModel,
) : Flow<HeliosEvent> {

    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        upstream.collect(PageChangeFilterCollector(collector, model))
    }
}
