/*
 * Filters a boolean flow down to its true values by routing each upstream collection through
 * MoEngageInAppDisplayedCollector.
 */
package com.weather.corgikit.analytics.marketing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoEngageInAppDisplayedFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MoEngageInAppDisplayedCollector(collector)
        )
    }
}
