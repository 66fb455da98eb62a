package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.stores.toPrivacyState

/**
 * Set the consent state on the analytics repository based on state changes affecting the privacy state.
 * See [toPrivacyState].
 */
class ConsentStateAnalyticsObserver(
    private val appStateRepository: AppStateRepository
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        // No first value is dropped here, so the state present at start is also applied and the
        // repository gets a consent state right away.
        appStateRepository.flow { toPrivacyState() }
            .collect { repository.setConsentState(it) }
    }
}
