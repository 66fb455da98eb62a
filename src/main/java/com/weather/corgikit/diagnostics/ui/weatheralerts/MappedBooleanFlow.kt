/*
 * Wraps a Boolean flow; collecting it collects the upstream through an UnsafeTransformCollector
 * that wraps the caller's collector.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    /**
     * Each call starts its own collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            UnsafeTransformCollector(collector),
        )
    }
}
