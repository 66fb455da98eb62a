/*
 * Obtains a ResourceProvider from Koin for this provider; Koin throws if no matching definition is
 * registered.
 */
package com.weather.Weather.widgets

import com.weather.util.ui.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun WeatherWidgetProvider.resolveResourceProvider(
    qualifier: Qualifier? = null,
    parametersProducer: (() -> ParametersHolder)? = null,
) = getKoin().get<ResourceProvider>(qualifier, parametersProducer)
