/*
 * Looks up a CoroutineScope in Koin for this provider; a qualifier picks among several registered
 * scopes when needed.
 */
package com.weather.Weather.widgets

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun WeatherWidgetProvider.resolveCoroutineScope(
    qualifier: Qualifier? = null,
    parametersProducer: (() -> ParametersHolder)? = null,
) = getKoin().get<CoroutineScope>(qualifier, parametersProducer)
