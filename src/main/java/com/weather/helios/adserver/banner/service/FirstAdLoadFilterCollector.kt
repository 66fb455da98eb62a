/*
 * Wraps a downstream collector and passes on only true values, silently dropping every false
 * emission.
 */
package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.FlowCollector

class FirstAdLoadFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value == true) {
            collector.emit(value)
        }
    }
}
