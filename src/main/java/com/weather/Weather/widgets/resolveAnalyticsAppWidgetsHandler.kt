/*
 * Fetches an AnalyticsAppWidgetsHandler from the provider's Koin container, passing the optional
 * qualifier and parameter producer straight through, both null by default.
 */
package com.weather.Weather.widgets

import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun WeatherWidgetProvider.resolveAnalyticsAppWidgetsHandler(
    qualifier: Qualifier? = null,
    parametersProducer: (() -> ParametersHolder)? = null,
) = getKoin().get<AnalyticsAppWidgetsHandler>(qualifier, parametersProducer)
