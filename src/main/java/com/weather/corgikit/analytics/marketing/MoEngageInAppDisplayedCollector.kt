/*
 * Passes only true values on to the wrapped collector and drops every false one.
 */
package com.weather.corgikit.analytics.marketing

import kotlinx.coroutines.flow.FlowCollector

internal class MoEngageInAppDisplayedCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
