package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that lets only `true` values of the source through.
 */
internal class PrefetchFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call subscribes to the source again, wrapping the caller's collector.
        source.collect(PrefetchFilterCollector(collector))
    }
}
