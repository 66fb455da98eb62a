/*
 * Wraps a source flow so that every collect runs the source through a new AdEventFilter for one
 * slot, view model and context, forwarding passing events to the collector.
 */
package com.weather.helios.ui

import android.content.Context
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdEventFlow(
    private val source: Flow<HeliosEvent>,
    private val viewModel: AdViewModel,
    private val slotName: String,
    private val context: Context
) : Flow<HeliosEvent> {

    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        source.collect(AdEventFilter(collector, viewModel, slotName, context))
    }
}
