/*
 * Reports the user's content and weather interest ids as analytics attributes. The map is built
 * from the values the app state repository's flow yields.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.filterNotNull
import kotlinx.coroutines.flow.Flow

class AnalyticsInterestsUserAttributesProvider(
    private val appStateRepository: AppStateRepository
) : AnalyticsUserAttributesProvider {
    override suspend fun getUserAttributes(): Flow<Map<String, Any>> {
        return appStateRepository.flow {
            // An empty id collection becomes null rather than empty text before filterNotNull, and
            // a non-empty one is sent as its toString text.
            mapOf(
                "interests" to contentInterestIds.takeIf { it.isNotEmpty() }?.toString(),
                "weatherInterests" to weatherInterestIds.takeIf { it.isNotEmpty() }?.toString()
            ).filterNotNull()
        }
    }
}
