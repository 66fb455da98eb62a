package com.weather.helios.module.liveramp

import kotlinx.coroutines.flow.FlowCollector

/**
 * Special collector that forwards only the value `true`, dropping all others
 */
internal class TrueValueFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped here, so downstream never sees them.
        if (value)
            collector.emit(value)
    }
}
