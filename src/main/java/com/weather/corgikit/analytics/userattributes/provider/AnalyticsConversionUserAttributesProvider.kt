/*
 * Supplies attribution user attributes by wrapping the conversion data store's changes in a
 * mapping flow.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.conversion.AnalyticsConversionDataStore
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import kotlinx.coroutines.flow.Flow

class AnalyticsConversionUserAttributesProvider(
    private val conversionDataStore: AnalyticsConversionDataStore
) : AnalyticsUserAttributesProvider {
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> {
        // Each call returns a new wrapper; nothing is collected until a caller collects it.
        return ConversionUserAttributesFlow(
            flow = conversionDataStore.changes
        )
    }
}
