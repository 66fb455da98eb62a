package com.weather.corgikit.analytics.context.provider

import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.context.AppStateRepository

/**
 * [AnalyticsContextProvider] implementation which provides context data pulled
 * from the [AppStateRepository].
 *
 * @constructor
 * @param appStateRepository A repository to access app specific context data points.
 */
class AnalyticsRegimeContextProvider(
    private val appStateRepository: AppStateRepository,
) : AnalyticsContextProvider {

    /**
     * Provides a map of regime context data to be injected into analytics events.
     *
     * @return A [Map] containing the context data, where the key is "regime"
     * and values are of the corresponding context data type.
     */
    override suspend fun getContextData(): Map<String, Any?> {
        // The regime is passed through unchanged, not lowercased like the country values. The key
        // is always present, even when the value is null.
        return mapOf(
            "regime" to appStateRepository.snapshot().privacyRegime,
        )
    }
}
