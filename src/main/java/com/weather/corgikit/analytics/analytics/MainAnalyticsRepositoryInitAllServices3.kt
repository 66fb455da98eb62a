/*
 * Builds a suspend action that starts an analytics service under a time limit.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import kotlinx.coroutines.withTimeout

private val MainAnalyticsRepository.init: suspend (AnalyticsService) -> Unit
    get() = {
        withTimeout(60_000L) {
            it.start()
        }
    }
