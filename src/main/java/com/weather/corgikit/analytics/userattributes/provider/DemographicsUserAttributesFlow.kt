/*
 * Turns a nullable demographics flow into attribute maps by collecting it through the demographics
 * collector adapter.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow
 * used for: AnalyticsDemographicsUserAttributesProvider
 */
internal class DemographicsUserAttributesFlow(
    private val flow: Flow<UserDemographics?>
) : Flow<Map<String, Any?>> {
    /**
     * Null source values are not skipped; each one is forwarded and becomes a map of nulls.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(
            collector = DemographicsUserAttributesCollector(collector)
        )
    }
}
