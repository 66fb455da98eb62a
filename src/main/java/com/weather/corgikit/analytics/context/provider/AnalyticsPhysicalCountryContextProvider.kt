package com.weather.corgikit.analytics.context.provider

import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.context.AppStateRepository

/**
 * [AnalyticsContextProvider] implementation which provides context data pulled
 * from [AppStateRepository].
 *
 * @constructor
 * @param appStateRepository A repository to access app specific analytics context data points.
 */
class AnalyticsPhysicalCountryContextProvider(
    private val appStateRepository: AppStateRepository,
) : AnalyticsContextProvider {

    /**
     * Provides a map of country context data to be injected into analytics events.
     *
     * @return A [Map] containing the context data, where the key is "physicalCountry"
     * and values are of the corresponding context data type.
     */
    override suspend fun getContextData(): Map<String, Any?> {
        // The country code is treated as non-null, since it is lowercased without a null check.
        val countryCode = appStateRepository.snapshot().geoIPCountry
        // Kotlin's lowercase() uses the invariant locale, so "US" always becomes "us" whatever the
        // device language.
        return mapOf(
            "physicalCountry" to countryCode.lowercase(),
        )
    }
}
