package com.weather.corgikit.maps

import com.weather.corgikit.context.AppState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the UPS-X units preference from each AppState.
 */
internal class UnitsPreferenceFlow(private val source: Flow<AppState>) : Flow<String> {
    /**
     * Each collect subscribes to the source again, and repeated units are not filtered out.
     */
    override suspend fun collect(collector: FlowCollector<String>) { source.collect(UnitsPreferenceCollector(collector)) }
}
