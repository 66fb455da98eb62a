/*
 * Contract for persisting raw attribution maps and observing the latest snapshot.
 */
package com.weather.corgikit.analytics.conversion

import kotlinx.coroutines.flow.StateFlow

interface AnalyticsConversionDataStore {
	fun save(data: Map<String, Any>)
	val changes: StateFlow<AnalyticsConversionData>
}
