/*
 * Builds a deferred lookup of AppsflyerAnalyticsService. Nothing is resolved until the returned
 * lambda runs, and each call repeats the Koin lookup.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun RevenueCatJob.injectAppsflyerAnalyticsService(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> AppsflyerAnalyticsService =
    { c.getKoin().get(AppsflyerAnalyticsService::class, qualifier, parameters) }
