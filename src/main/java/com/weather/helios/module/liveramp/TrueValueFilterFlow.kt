package com.weather.helios.module.liveramp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Special flow that filters only the value `true`, dropping all others, prior to forwarding to downstream
 */
internal class TrueValueFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects upstream anew through a fresh filtering collector.
        upstream.collect(TrueValueFilterCollector(collector))
    }
}
