/*
 * Defers resolving an AnalyticsLogger from Koin until this function object is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

internal class AnalyticsLoggerLookup(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AnalyticsLogger> {

    /**
     * Nothing is cached here: every call repeats the lookup, and a null qualifier or parameters
     * lambda is passed to Koin unchanged.
     */
    override fun invoke(): AnalyticsLogger =
        component.getKoin().get(
            clazz = AnalyticsLogger::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
