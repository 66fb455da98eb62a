package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesRepository

internal class UserAttributesAnalyticsObserver(
    private val userAttributesRepository: AnalyticsUserAttributesRepository
) : AnalyticsObserver {
    override suspend fun observe(repository: AnalyticsRepository) {
        // Suspends for as long as the attributes flow keeps emitting, and passes each emission to
        // the repository in order.
        // Null values are passed on as they are; the repository's map type is non-null only in
        // its declaration.
        userAttributesRepository.getUserAttributes().collect {
            @Suppress("UNCHECKED_CAST")
            repository.setUserAttributes(it as Map<String, Any>)
        }
    }
}
