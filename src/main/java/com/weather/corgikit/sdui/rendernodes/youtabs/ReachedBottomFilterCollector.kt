/*
 * Passes only true values on to the wrapped collector and drops each false one.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import kotlinx.coroutines.flow.FlowCollector

internal class ReachedBottomFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
