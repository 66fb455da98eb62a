/*
 * Maps a service to a pair of its class's simple name and its id as text.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService

private val MainAnalyticsRepository.serviceWithId: suspend (AnalyticsService) -> Pair<String?, String>
    get() = { it::class.simpleName to (it.id ?: "null") }
