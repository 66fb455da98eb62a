/*
 * Wraps a Koin lookup of AnalyticsLogger in a no-argument function, so callers can take it as a
 * plain provider and resolve it only when invoked.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsLoggerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsLogger {
    /**
     * Resolution happens again on every call.
     */
    override fun invoke(): AnalyticsLogger = component.get(qualifier, parameters)
}
