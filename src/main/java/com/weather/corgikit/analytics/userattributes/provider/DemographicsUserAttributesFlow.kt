package com.weather.corgikit.analytics.userattributes.provider

import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow
 * used for: AnalyticsDemographicsUserAttributesProvider
 */
internal class DemographicsUserAttributesFlow(
    private val flow: Flow<UserDemographics>
) : Flow<Map<String, Any?>> {
    /**
     * FlowCollector is contravariant, so this collector, written for nullable demographics, also
     * accepts this non-null flow.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(
            collector = DemographicsUserAttributesCollector(collector)
        )
    }
}
