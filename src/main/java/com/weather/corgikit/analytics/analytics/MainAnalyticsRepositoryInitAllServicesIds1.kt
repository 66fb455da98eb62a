/*
 * Maps an analytics service to a pair of its class and its nullable id.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import kotlin.reflect.KClass

private val MainAnalyticsRepository.ids: suspend (AnalyticsService) -> Pair<KClass<out AnalyticsService>, String?>
    get() = { it::class to it.id }
