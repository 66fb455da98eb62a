/*
 * Builds a suspend action that switches off location tracking on whichever analytics service
 * receives it.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService

private val MainAnalyticsRepository.disableLocationTracking: suspend (AnalyticsService) -> Unit
    get() = { service -> service.disableLocationTracking() }
