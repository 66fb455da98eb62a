/*
 * Turns a stream of resolved features into a stream of MoEngage enabled flags by wrapping each
 * downstream collector in MoEngageEnabledCollector.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.features.ResolvedFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoEngageEnabledFlow(
    private val upstream: Flow<ResolvedFeature<*>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MoEngageEnabledCollector(collector))
    }
}
