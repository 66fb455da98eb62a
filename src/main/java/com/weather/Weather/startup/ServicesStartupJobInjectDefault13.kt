/*
 * Lazily resolves AnalyticsLaunchSourceHandler from Koin for ServicesStartupJob; if Koin has no
 * matching definition, the failure surfaces on the first read of the delegate, not at declaration.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectAnalyticsLaunchSourceHandler(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<AnalyticsLaunchSourceHandler> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AnalyticsLaunchSourceHandler>(qualifier, parameters)
}
