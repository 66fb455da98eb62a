/*
 * Forwards each list to the wrapped collector, silently dropping empty lists so downstream never
 * sees them.
 */
package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListCollector<T>(private val collector: FlowCollector<List<T>>) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
