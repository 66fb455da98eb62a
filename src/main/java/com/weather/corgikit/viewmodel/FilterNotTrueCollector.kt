/*
 * Passes only false values to the downstream collector; true values are dropped without emitting
 * anything.
 */
package com.weather.corgikit.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotTrueCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(it: Boolean) {
        if (!it) {
            downstream.emit(it)
        }
    }
}
