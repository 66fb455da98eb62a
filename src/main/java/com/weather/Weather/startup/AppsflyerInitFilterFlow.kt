/*
 * Wraps a Boolean flow so its collectors receive only true values, dropping false ones.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppsflyerInitFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection wraps the given collector anew, so separate collectors share no filter
        // state.
        source.collect(AppsflyerInitFilterCollector(collector))
    }
}
