/*
 * Resolves the WidgetDatabase from Koin for this provider, passing the optional qualifier and
 * parameter producer directly to get.
 */
package com.weather.Weather.widgets

import com.weather.Weather.widgets.repository.WidgetDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun WeatherWidgetProvider.resolveWidgetDatabase(
    qualifier: Qualifier? = null,
    parametersProducer: (() -> ParametersHolder)? = null,
) = getKoin().get<WidgetDatabase>(qualifier, parametersProducer)
