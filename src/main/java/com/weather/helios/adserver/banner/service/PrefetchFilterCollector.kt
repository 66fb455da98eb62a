package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that passes on only `true` values.
 */
internal class PrefetchFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // `false` values are dropped without suspending; downstream receives only `true`.
        if (value) {
            downstream.emit(value)
        }
    }
}
