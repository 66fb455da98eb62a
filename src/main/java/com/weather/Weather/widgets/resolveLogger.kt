/*
 * Resolves the Logger bound in Koin for this provider, forwarding the optional qualifier and
 * parameters unchanged.
 */
package com.weather.Weather.widgets

import com.weather.util.logging.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun WeatherWidgetProvider.resolveLogger(
    qualifier: Qualifier? = null,
    parametersProducer: (() -> ParametersHolder)? = null,
) = getKoin().get<Logger>(qualifier, parametersProducer)
