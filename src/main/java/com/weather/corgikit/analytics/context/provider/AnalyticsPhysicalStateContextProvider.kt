package com.weather.corgikit.analytics.context.provider

import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.context.AppStateRepository

/**
 * [AnalyticsContextProvider] implementation which provides context data pulled
 * from [AppStateRepository].
 *
 * @constructor
 * @param appStateRepository A repository to access app specific context data points.
 */
class AnalyticsPhysicalStateContextProvider(
    private val appStateRepository: AppStateRepository,
) : AnalyticsContextProvider {

    /**
     * Provides a map of state context data to be injected into analytics events.
     *
     * @return A [Map] containing the context data, where the key is "physicalState"
     * and values are of the corresponding context data type.
     */
    override suspend fun getContextData(): Map<String, Any?> =
        if (appStateRepository.snapshot().geoIPCountry == US_COUNTRY_CODE) {
            // Only the exact uppercase "US" matches. The region may be null, otherwise it is
            // lowercased, e.g. "NY" gives "ny".
            mapOf(
                "physicalState" to appStateRepository.snapshot().geoIpRegion?.lowercase(),
            )
        } else {
            // Outside the US the key is left out entirely rather than sent as null.
            mapOf()
        }

    companion object {
        private const val US_COUNTRY_CODE = "US"
    }
}
