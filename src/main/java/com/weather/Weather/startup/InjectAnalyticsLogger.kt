/*
 * Wraps a deferred Koin get of AnalyticsLogger in a () -> AnalyticsLogger, resolving the logger
 * only when it is first needed.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAnalyticsLogger(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsLogger {
    /**
     * A null qualifier picks the default binding; nothing is cached here, so every call goes back
     * to Koin.
     */
    override fun invoke(): AnalyticsLogger =
        component.get<AnalyticsLogger>(qualifier = qualifier, parameters = parameters)
}
