/*
 * Wraps a Boolean flow so that each collection goes upstream through FilterNotTrueCollector,
 * delivering only false values to the caller.
 */
package com.weather.corgikit.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilterNotTrueFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(collector = FilterNotTrueCollector(collector))
    }
}
