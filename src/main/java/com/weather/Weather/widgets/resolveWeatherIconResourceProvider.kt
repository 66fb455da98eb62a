/*
 * Fetches the WeatherIconResourceProvider from Koin for this provider; a null qualifier selects
 * the unqualified definition, and parameters are produced only if supplied.
 */
package com.weather.Weather.widgets

import com.weather.corgikit.resources.WeatherIconResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun WeatherWidgetProvider.resolveWeatherIconResourceProvider(
    qualifier: Qualifier? = null,
    parametersProducer: (() -> ParametersHolder)? = null,
) = getKoin().get<WeatherIconResourceProvider>(qualifier, parametersProducer)
