/*
 * Contract for a source that emits analytics user-attribute maps as a flow.
 */
package com.weather.corgikit.analytics.userattributes

import kotlinx.coroutines.flow.Flow

interface AnalyticsUserAttributesProvider {
    suspend fun getUserAttributes(): Flow<Map<String, Any?>>
}
