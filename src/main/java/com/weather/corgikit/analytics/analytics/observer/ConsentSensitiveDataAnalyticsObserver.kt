package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.SensitiveDataOptInEvent
import com.weather.corgikit.analytics.analytics.model.SensitiveDataOptOutEvent
import com.weather.corgikit.context.AppStateRepository
import kotlinx.coroutines.flow.drop

/**
 * Convert state changes in AppState.sensitiveDataConsent to analytics events: SensitiveDataOptInEvent
 * and SensitiveDataOptOutEvent.
 */
class ConsentSensitiveDataAnalyticsObserver(
    private val appStateRepository: AppStateRepository
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        // Only a value equal to true logs SensitiveDataOptInEvent. False, and null if the state
        // holds one, both log SensitiveDataOptOutEvent. The state present when collection starts
        // produces no event.
        appStateRepository.flow { sensitiveDataConsent }
            // Skip the initial value so only actual changes are logged.
            .drop(1)
            .collect { optedIn ->
                val event = if (optedIn == true) SensitiveDataOptInEvent() else SensitiveDataOptOutEvent()
                repository.logEvent(event)
            }
    }
}
