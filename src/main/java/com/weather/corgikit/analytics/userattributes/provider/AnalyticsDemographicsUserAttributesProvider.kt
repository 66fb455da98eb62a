/*
 * Supplies demographic user attributes by wrapping the library's demographics flow so each,
 * possibly null, value becomes an attribute map.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.upsx.UpsxLib
import kotlinx.coroutines.flow.Flow

class AnalyticsDemographicsUserAttributesProvider(
    private val upsxLib: UpsxLib,
) : AnalyticsUserAttributesProvider {
    /**
     * The flow reference is read once at construction and reused by every getUserAttributes call.
     */
    private val demographicsFlow = upsxLib.userDemographicsFlow

    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> {
        return DemographicsUserAttributesFlow(
            flow = demographicsFlow
        )
    }
}
