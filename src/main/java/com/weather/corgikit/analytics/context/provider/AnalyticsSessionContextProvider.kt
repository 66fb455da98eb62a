package com.weather.corgikit.analytics.context.provider

import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore

/**
 * [AnalyticsContextProvider] implementation which provides context data pulled
 * from [AnalyticsSessionDataStore].
 *
 * @constructor
 * @param analyticsSessionDataStore A repository to access analytics session data points.
 */
class AnalyticsSessionContextProvider(
    private val analyticsSessionDataStore: AnalyticsSessionDataStore,
) : AnalyticsContextProvider {

    /**
     * Provides a map of session context data to be injected into analytics events.
     *
     * @return A [Map] containing the context data, where keys are "sessionId" and
     * "sessionStartTime", and values of the corresponding context data type.
     */
    override suspend fun getContextData(): Map<String, Any?> =
        analyticsSessionDataStore.getActive().let { session ->
            mapOf(
                "sessionId" to session?.id,
                "sessionStartTime" to session?.startTimeMillis,
            )
        }
}
