/*
 * Filters an upstream Boolean flow so collectors see only true values; each collect call starts a
 * new upstream collection through MpidWaitInitializedCollector.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MpidWaitInitializedFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MpidWaitInitializedCollector(collector))
    }
}
