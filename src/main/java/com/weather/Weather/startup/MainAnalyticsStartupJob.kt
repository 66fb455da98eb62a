/*
 * Starts the analytics repository when this startup job runs, using a repository obtained through
 * Koin.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainAnalyticsStartupJob(override val logger: Logger) : StartupJob(), KoinComponent {
    /**
     * Lazy delegate, so the Koin lookup happens on first use in run.
     */
    private val analyticsRepository: AnalyticsRepository by inject()

    override suspend fun run() {
        analyticsRepository.start()
    }
}
