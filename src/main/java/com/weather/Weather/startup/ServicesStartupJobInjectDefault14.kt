/*
 * Offers ServicesStartupJob a lazily resolved AnalyticsContextRepository from Koin, with an
 * optional qualifier to pick a named definition and optional parameters for its construction.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectAnalyticsContextRepository(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<AnalyticsContextRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AnalyticsContextRepository>(qualifier, parameters)
}
