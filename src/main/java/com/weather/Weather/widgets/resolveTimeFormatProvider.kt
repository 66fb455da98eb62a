/*
 * Pulls a TimeFormatProvider from Koin for this provider, handing on the optional qualifier and
 * parameter producer as given.
 */
package com.weather.Weather.widgets

import com.weather.util.datetime.TimeFormatProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun WeatherWidgetProvider.resolveTimeFormatProvider(
    qualifier: Qualifier? = null,
    parametersProducer: (() -> ParametersHolder)? = null,
) = getKoin().get<TimeFormatProvider>(qualifier, parametersProducer)
