package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.SodOptInEvent
import com.weather.corgikit.analytics.analytics.model.SodOptOutEvent
import com.weather.corgikit.context.AppStateRepository
import kotlinx.coroutines.flow.drop

/**
 * Convert state changes in AppState.saleOfDataConsent to analytics events: SodOptInEvent and SodOptOutEvent.
 */
class ConsentSaleOfDataAnalyticsObserver(
    private val appStateRepository: AppStateRepository
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        // Only a value equal to true logs SodOptInEvent. False, and null if the state holds one,
        // both log SodOptOutEvent. The state present when collection starts logs nothing.
        appStateRepository.flow { saleOfDataConsent }
            // Skip the initial value so only actual changes are logged.
            .drop(1)
            .collect { optedIn ->
                val event = if (optedIn == true) SodOptInEvent() else SodOptOutEvent()
                repository.logEvent(event)
            }
    }
}
