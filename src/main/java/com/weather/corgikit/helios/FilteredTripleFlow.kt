/*
 * Forwards a triple from the source only when its first Boolean is true; the list and app state
 * are passed through unchecked.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState

import kotlin.Triple

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredTripleFlow(
    private val source: Flow<Triple<Boolean, ImmutableList<String>, AppState>>,
) : Flow<Triple<Boolean, ImmutableList<String>, AppState>> {
    override suspend fun collect(
        collector: FlowCollector<Triple<Boolean, ImmutableList<String>, AppState>>,
    ) {
        // Each emit suspends the source's collection until the collector finishes with the value.
        source.collect { value ->
            if (value.first) {
                collector.emit(value)
            }
        }
    }
}
