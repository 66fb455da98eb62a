/*
 * Contract for the single entry point that supplies analytics user attributes as a flow.
 */
package com.weather.corgikit.analytics.userattributes

import kotlinx.coroutines.flow.Flow

interface AnalyticsUserAttributesRepository {
    suspend fun getUserAttributes(): Flow<Map<String, Any?>>
}
