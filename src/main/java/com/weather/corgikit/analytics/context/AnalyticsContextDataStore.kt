/*
 * Suspending store that reads analytics context values by key and saves them in batches.
 */
package com.weather.corgikit.analytics.context

internal interface AnalyticsContextDataStore {

    suspend fun <T> get(key: String): T?

    suspend fun saveAll(values: Map<String, Any?>)
}
