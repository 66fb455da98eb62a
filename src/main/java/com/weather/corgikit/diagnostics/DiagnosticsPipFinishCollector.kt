/*
 * Collects a Diagnostics flow and finishes the pip activity as soon as an emitted value has pip
 * disabled.
 */
package com.weather.corgikit.diagnostics

import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.flow.FlowCollector

class DiagnosticsPipFinishCollector(private val activity: DiagnosticsPipActivity) :
    FlowCollector<Diagnostics> {
    override suspend fun emit(value: Diagnostics) {
        if (!value.pip.isEnabled) {
            activity.finish()
        }
    }
}
