package com.weather.corgikit.sdui.rendernodes.onboarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * State holder for the simple Flow emission implemented in [TrueOnlyFlow].
 */
class TrueOnlyCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Downstream cannot observe a flag turning off; it only hears true.
        if (value) {
            collector.emit(value)
        }
    }
}
