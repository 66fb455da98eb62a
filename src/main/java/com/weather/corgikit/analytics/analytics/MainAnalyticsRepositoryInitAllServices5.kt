/*
 * Wraps a map of service ids, keyed by service class, into a suspend action that passes the map to
 * a service's started call.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import kotlin.reflect.KClass

/**
 * The lambda captures this exact map, so every service it runs on gets the same instance.
 */
private fun MainAnalyticsRepository.updateIds(ids: MutableMap<KClass<out AnalyticsService>, String?>): suspend (AnalyticsService) -> Unit =
    { service ->
        service.started(ids)
    }
