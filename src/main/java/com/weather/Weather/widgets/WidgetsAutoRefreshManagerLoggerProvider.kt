/*
 * Supplies a Logger lazily: each invoke resolves it from the component's root scope, using the
 * stored qualifier and parameters, so nothing is looked up until first called.
 */
package com.weather.Weather.widgets

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WidgetsAutoRefreshManagerLoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Logger> {
    override fun invoke(): Logger {
        return component.getKoin().scopeRegistry.rootScope.get(Logger::class, qualifier, parameters)
    }
}
