/*
 * Logs the Appsflyer first-time home page launch event whenever the onboarding-completed flag
 * turns from false to true. The flag's distinct values are folded by scan into (previous, current)
 * pairs seeded with (false, false), and only a (false, true) pair passes the filter.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.context.AppStateRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.scan

class FirstTimeLaunchAnalyticsObserver(
    private val appStateRepository: AppStateRepository,
    private val appsflyerLogger: AppsflyerLogger,
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        appStateRepository.flow { isOnboardingCompleted }
            .distinctUntilChanged()
            .scan(
                initial = false to false,
                operation = { acc, value -> acc.second to value },
            )
            // Fires only when onboarding flips from not completed to completed.
            .filter { (oldValue, newValue) -> oldValue.not() && newValue }
            .collect {
                appsflyerLogger.logEvent(
                    event = AppsflyerEvent.FirstTimeHomePageLaunch,
                )
            }
    }
}
