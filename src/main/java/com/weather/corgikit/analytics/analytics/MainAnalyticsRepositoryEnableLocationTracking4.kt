/*
 * Builds a suspend action that switches on location tracking on the analytics service it receives.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService

private val MainAnalyticsRepository.enableLocationTracking: suspend (AnalyticsService) -> Unit
    get() = { it.enableLocationTracking() }
