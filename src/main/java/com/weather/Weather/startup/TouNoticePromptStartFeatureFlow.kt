/*
 * Turns a stream of resolved features into an on/off stream, with one Boolean per feature in the
 * source's order.
 */
package com.weather.Weather.startup

import com.weather.corgikit.features.ResolvedFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every [ResolvedFeature] of [source] to whether it is on.
 */
internal class TouNoticePromptStartFeatureFlow(
    private val source: Flow<ResolvedFeature>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collection collects the source again, and repeated values pass through unfiltered.
        source.collect { feature -> collector.emit(feature.isOn) }
    }
}
