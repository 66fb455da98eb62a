/*
 * Adapts a String collector to receive AppState values, passing along only each state's
 * upsxUnitsPreference.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.context.AppState

import kotlinx.coroutines.flow.FlowCollector

internal class UnitsPreferenceCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<AppState> {
    override suspend fun emit(value: AppState) { collector.emit(value.upsxUnitsPreference) }
}
