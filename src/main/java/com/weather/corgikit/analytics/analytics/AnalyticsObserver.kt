/*
 * A single suspending hook that receives the AnalyticsRepository to observe.
 */
package com.weather.corgikit.analytics.analytics

interface AnalyticsObserver {
    suspend fun observe(repository: AnalyticsRepository)
}
