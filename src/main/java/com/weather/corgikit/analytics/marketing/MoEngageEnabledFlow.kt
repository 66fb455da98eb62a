/*
 * Exposes a resolved-feature flow as a flow of MoEngage enabled flags, one per upstream emission.
 */
package com.weather.corgikit.analytics.marketing

import com.weather.corgikit.features.ResolvedFeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoEngageEnabledFlow(private val upstream: Flow<ResolvedFeature>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a fresh upstream collection.
        upstream.collect(MoEngageEnabledCollector(collector)
        )
    }
}
