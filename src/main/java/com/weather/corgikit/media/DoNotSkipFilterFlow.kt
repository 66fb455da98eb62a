/*
 * A Flow wrapper that sends every collection of the Boolean source through a new
 * DoNotSkipFilterCollector, and all of those collectors share one AtomicBoolean.
 */
package com.weather.corgikit.media

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DoNotSkipFilterFlow(
    private val source: Flow<Boolean>,
    private val doNotSkipOnCompleted: AtomicBoolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(DoNotSkipFilterCollector(collector, doNotSkipOnCompleted))
}
